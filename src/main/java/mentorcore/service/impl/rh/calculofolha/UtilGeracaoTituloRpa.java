/*
 * Builds and saves one financial title for an RPA receipt, after checking that the receipt has a
 * positive net value and a payment date. The title takes the net value, the collaborator's person
 * and company, the payment date as its due date and the payroll period as its competence. Its
 * document type, classification and billing portfolio come from the financial options passed in,
 * and the saved title is then set on the receipt.
 */
package mentorcore.service.impl.rh.calculofolha;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

/**
 * The payable title of an RPA (receipt of an autonomous worker): the net value of the receipt,
 * due on its payment date, to the worker.
 */
public class UtilGeracaoTituloRpa {

    public void criarTituloRPA(GeracaoReciboRpa vo, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService, ExceptionDatabase {
        // Null and zero or negative net values are all rejected before anything is built, so no
        // title is saved for an empty receipt.
        if (vo.getLiquido() == null || vo.getLiquido() <= 0) {
            throw new ExceptionService("O valor líquido do RPA deve ser maior que zero para gerar o título.");
        }
        if (vo.getDataPagamento() == null) {
            throw new ExceptionService("Primeiro, informe a data de pagamento do RPA.");
        }
        Titulo t = new Titulo();
        // pagRec must be set before the portfolio lookup at the end, which picks the billing
        // portfolio by t.getPagRec().
        t.setPagRec((short) 0);
        t.setProvisao((short) 0);
        t.setTipoDoc(opcoesFinanceiras.getTipoDocFinanceiroFolhaPagamento());
        t.setObservacao("Titulo referente ao RPA de " + vo.getColaborador().getPessoa().getNome());
        t.setValor(vo.getLiquido());
        t.setNumParcTituloEstnota((short) 1);
        t.setPessoa(vo.getColaborador().getPessoa());
        t.setClassificacaoPessoa(opcoesFinanceiras.getClassificacaoClientes());
        t.setTipoPessoa(EnumConstPessoa.COLABORADOR.getEnumId());
        t.setDataEmissao(new Date());
        t.setDataCadastro(new Date());
        t.setDataVencimento(vo.getDataPagamento());
        t.setDataVencimentoBase(vo.getDataPagamento());
        // Competence and entry date follow the payroll period, while both due dates follow the
        // payment date checked above.
        t.setDataCompetencia(vo.getPeriodoFolha());
        t.setDataEntradaSaida(vo.getPeriodoFolha());
        t.setEmpresa(vo.getColaborador().getEmpresa());
        t.setCarteiraCobranca(Context.get(HelperOpcoesFinanceiras.class).build(opcoesFinanceiras).getCarteiraCobranca(t.getPagRec()));
        // The receipt keeps the instance returned by saveOrUpdate, not t itself.
        vo.setTitulo((Titulo) CoreDAOFactory.getInstance().getDAOTitulo().saveOrUpdate(t));
    }
}
