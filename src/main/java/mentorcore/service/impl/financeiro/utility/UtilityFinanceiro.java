package mentorcore.service.impl.financeiro.utility;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.exceptions.ExceptionService;

/**
 * Movimentos financeiros das baixas de titulos.
 */
public class UtilityFinanceiro {

    private static final Short DEBITO = 0;
    private static final Short CREDITO = 1;

    /**
     * O movimento bancario de uma forma de baixa: o total das baixas da forma na sua conta de valores,
     * credito nos titulos a receber e debito nos a pagar, na data de liquidacao do grupo. O movimento
     * que a forma ja tem e reaproveitado; um total dentro da tolerancia nao gera movimento.
     */
    public static void gerarMovimentosBancarios(GrupoDeBaixaFormas gbf, Empresa empresa, Double valorTolerancia) throws ExceptionService {
        if (gbf.getContaValor() == null) {
            throw new ExceptionService("Informe a conta de valores da baixa.");
        }
        double receber = 0.0;
        double pagar = 0.0;
        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
            double valor = b.getTotalOperacao() != null ? b.getTotalOperacao() : (b.getValor() != null ? b.getValor() : 0.0);
            if (b.getTitulo() != null && Short.valueOf((short) 0).equals(b.getTitulo().getPagRec())) {
                pagar += valor;
            } else {
                receber += valor;
            }
        }
        double total = Math.round((receber - pagar) * 100.0) / 100.0;
        List<MovimentoBancario> movimentos = gbf.getMovimentoBancario() != null ? gbf.getMovimentoBancario() : new ArrayList<>();
        if (Math.abs(total) <= (valorTolerancia != null ? valorTolerancia : 0.0)) {
            movimentos.clear();
            gbf.setMovimentoBancario(movimentos);
            return;
        }
        MovimentoBancario mov = movimentos.isEmpty() ? new MovimentoBancario() : movimentos.get(0);
        Date data = gbf.getGrupoDeBaixa() != null && gbf.getGrupoDeBaixa().getDataLiquidacao() != null
                ? gbf.getGrupoDeBaixa().getDataLiquidacao() : new Date();
        mov.setContaValor(gbf.getContaValor());
        mov.setEmpresa(empresa);
        mov.setDataCadastro(mov.getDataCadastro() != null ? mov.getDataCadastro() : new Date());
        mov.setDataLancamento(data);
        mov.setDataCompensacao(data);
        mov.setDebCred(total > 0 ? CREDITO : DEBITO);
        mov.setValor(Math.abs(total));
        mov.setHistorico((total > 0 ? "Recebimento" : "Pagamento") + " de títulos");
        mov.setGrupoDeBaixaFormas(gbf);
        if (movimentos.isEmpty()) {
            movimentos.add(mov);
        }
        gbf.setMovimentoBancario(movimentos);
    }
}
