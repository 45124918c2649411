package net.valdario.tektopia;

/** Stand-in for TekTopia's ProfessionType (another mod, a small working replacement): the villager skills. */
public enum ProfessionType
{
    BARD
}
