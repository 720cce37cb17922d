package com.draviria.animaltown.actors;

import com.draviria.animaltown.user.UserAsset;

/**
 * The store of the trail sweeper, which runs contracts.
 */
public class TrailSweeperGeneralStoreActor extends ContractActor {

    public TrailSweeperGeneralStoreActor(UserAsset userAsset) {
        super(userAsset);
    }
}
