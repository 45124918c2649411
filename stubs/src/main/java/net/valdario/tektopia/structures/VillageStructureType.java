package net.valdario.tektopia.structures;

/** Stand-in for TekTopia's VillageStructureType (another mod, a small working replacement): kinds of building. */
public enum VillageStructureType
{
    TOWNHALL,
    TAVERN
}
