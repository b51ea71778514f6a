package com.velvarex.emirinfotech.evm.fragments;

/** Generation level 7 members (see LevelGenerationFragment). */
public class Level7GenerationDetails extends LevelGenerationFragment {
    public Level7GenerationDetails() {
        super("7");
    }
}
