package com.draviria.animaltown.actors;

import com.draviria.animaltown.user.UserAsset;

/**
 * Debris that is cleared by completing it.
 */
public class SpecialDebrisActor extends PlaceableActor {

    public SpecialDebrisActor(UserAsset userAsset) {
        super(userAsset);
    }
}
