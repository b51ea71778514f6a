package com.velvarex.emirinfotech.evm.fragments;

/** Generation level 6 members (see LevelGenerationFragment). */
public class Level6GenerationDetails extends LevelGenerationFragment {
    public Level6GenerationDetails() {
        super("6");
    }
}
