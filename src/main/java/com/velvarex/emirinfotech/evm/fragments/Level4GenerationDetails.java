package com.velvarex.emirinfotech.evm.fragments;

/** Generation level 4 members (see LevelGenerationFragment). */
public class Level4GenerationDetails extends LevelGenerationFragment {
    public Level4GenerationDetails() {
        super("4");
    }
}
