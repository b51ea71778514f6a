package com.velvarex.emirinfotech.evm.fragments;

/** Generation level 2 members (see LevelGenerationFragment). */
public class Level2GenerationDetails extends LevelGenerationFragment {
    public Level2GenerationDetails() {
        super("2");
    }
}
