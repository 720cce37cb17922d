package com.draviria.animaltown.actors;

import com.draviria.animaltown.user.UserAsset;

/**
 * A placed asset that turns contracts into goods.
 */
public class ResourceGeneratorActor extends ContractActor {

    public ResourceGeneratorActor(UserAsset userAsset) {
        super(userAsset);
    }
}
