package com.velvarex.emirinfotech.evm.fragments;

/** Generation level 5 members (see LevelGenerationFragment). */
public class Level5GenerationDetails extends LevelGenerationFragment {
    public Level5GenerationDetails() {
        super("5");
    }
}
