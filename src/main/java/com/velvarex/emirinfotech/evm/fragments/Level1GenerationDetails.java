package com.velvarex.emirinfotech.evm.fragments;

/** Generation level 1 members (see LevelGenerationFragment). */
public class Level1GenerationDetails extends LevelGenerationFragment {
    public Level1GenerationDetails() {
        super("1");
    }
}
