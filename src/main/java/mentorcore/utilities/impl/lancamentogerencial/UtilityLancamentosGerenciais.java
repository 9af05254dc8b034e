package mentorcore.utilities.impl.lancamentogerencial;

public class UtilityLancamentosGerenciais {
}
