package com.velvarex.emirinfotech.evm.fragments;

/** Generation level 3 members (see LevelGenerationFragment). */
public class Level3GenerationDetails extends LevelGenerationFragment {
    public Level3GenerationDetails() {
        super("3");
    }
}
