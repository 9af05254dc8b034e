package mentorcore.service.impl.lancamento;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

/**
 * Accounting entries of the payroll that do not come from its events: the employer's INSS.
 */
public class UtilLancamentoContabilMovimentoFolha {

    /**
     * The employer's INSS of the movement (company, RAT adjusted by the FAP, and third parties,
     * over the company base of the collaborator) added to the batch, on the INSS accounts of the
     * tax setting of the collaborator's cost centre and the payroll type. A company with payroll
     * tax relief (desoneração) pays no employer INSS on the payroll, so nothing is added.
     */
    public void gerarLancamentosContabeisInssEmpresaSemDesoneracao(MovimentoFolha mov, LoteContabil lote, EmpresaRh empresaRh, EmpresaContabilidade empresaContabil) throws ExceptionService {
        if (empresaRh.getPossuiDesoneracao() != null && empresaRh.getPossuiDesoneracao() == 1) {
            return;
        }
        double fap = empresaRh.getIndiceFAP() != null && empresaRh.getIndiceFAP() > 0 ? empresaRh.getIndiceFAP() : 1.0;
        double perc = num(empresaRh.getPercEmpresa()) + num(empresaRh.getPercRat()) * fap + num(empresaRh.getPercTerceiros());
        double valor = ContatoFormatUtil.arrredondarNumero(num(mov.getBaseEmpresaColaborador()) * perc / 100, 2);
        if (valor <= 0) {
            return;
        }
        List planos = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from PlanoContaImpostoFolha p inner join p.centrosCusto c"
                        + " where c.centroCusto = :centroCusto and p.tipoCalculo = :tipoCalculo")
                .setEntity("centroCusto", mov.getColaborador().getCentroCusto())
                .setEntity("tipoCalculo", mov.getAberturaPeriodo().getTipoCalculo())
                .list();
        if (planos.size() != 1) {
            throw new ExceptionService((planos.isEmpty() ? "Não existe" : "Existe mais de uma")
                    + " parametrização de impostos da folha para o centro de custo " + mov.getColaborador().getCentroCusto().getNome()
                    + " e o tipo de folha " + mov.getAberturaPeriodo().getTipoCalculo().getDescricao() + ".");
        }
        PlanoContaImpostoFolha plano = (PlanoContaImpostoFolha) planos.get(0);
        if (plano.getPlanoContaDebInssEmpresa() == null || plano.getPlanoContaCredInssEmpresa() == null) {
            throw new ExceptionService("Primeiro, informe as contas de débito e crédito do INSS Empresa na parametrização de impostos da folha "
                    + plano.getIdentificador() + ".");
        }
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setDataLancamento(lote.getDataLote());
        l.setGrupoEmpresa(lote.getGrupoEmpresa());
        l.setGerado((short) 1);
        l.setPlanoContaDeb(plano.getPlanoContaDebInssEmpresa());
        l.setPlanoContaCred(plano.getPlanoContaCredInssEmpresa());
        l.setHistoricoPadrao(plano.getHistoricoInssEmpresa());
        l.setHistorico("INSS EMPRESA " + mov.getColaborador().getPessoa().getNome() + " "
                + DateUtil.dateToStr(mov.getAberturaPeriodo().getDataFinal(), "MM/yyyy"));
        l.setValor(valor);
        lote.getLancamentos().add(l);
    }

    /**
     * Stops when the payroll period was already integrated to accounting.
     */
    public void verificarExistenciaIntegracaoAbertura(AberturaPeriodo abertura) throws ExceptionService {
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(i) from IntegracaoMovimentoFolha i where i.abertura = :abertura")
                .setEntity("abertura", abertura)
                .uniqueResult();
        if (n != null && n.longValue() > 0) {
            throw new ExceptionService("Já existe integração contábil para o período " + abertura.toString() + ".");
        }
    }

    private double num(Double valor) {
        return valor != null ? valor : 0.0;
    }
}
