package mentorcore.utilities.impl.notafiscalterceiros;

public class UtilityNotaFiscalTerceiros {
}
