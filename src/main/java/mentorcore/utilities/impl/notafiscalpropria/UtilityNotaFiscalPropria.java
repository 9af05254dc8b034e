package mentorcore.utilities.impl.notafiscalpropria;

public class UtilityNotaFiscalPropria {
}
