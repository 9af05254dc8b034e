package mentorcore.utilities.impl.nfse;

public class UtilityRpsNFSe {
}
