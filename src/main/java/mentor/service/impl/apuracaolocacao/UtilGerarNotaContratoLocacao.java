/*
 * Builds rental contract invoices (NotaContratoLocacao) from a rental calculation, either one
 * invoice per contract calculation or one combined invoice for a group of calculations. On the
 * per-contract path, gerarNotaContratoLocacaoInternal validates each calculation and fills a new
 * invoice with contract data, assets, functions, representatives and titles. The public entry
 * points then save each invoice through the invoice service and update the calculation through the
 * DAO. On the group path, gerarNotaContratoUnica fills one invoice from group totals and global
 * rental options, updates the group, flushes the session, saves the invoice and updates the group
 * again. buildTitulos is shared by both paths and splits each contract's commission base across
 * the generated titles.
 */
package mentor.service.impl.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoFuncao;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.GrupoApuracaoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.NotaContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.NotaContratoLocacaoFuncao;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.titulos.AuxTitulos;

/**
 * Holds no fields, so one instance can serve any number of calls in any order.
 */
class UtilGerarNotaContratoLocacao {

    public UtilGerarNotaContratoLocacao() {
    }

    /**
     * Uses every contract calculation in apuracaoLocacao's own list. It returns a map with
     * "apuracao", the updated calculation, and "apuracoesContrato", the calculations that received
     * an invoice. A validation failure in the internal step throws before any invoice is saved.
     */
    HashMap gerarNotaContratoLocacao(ApuracaoLocacao apuracaoLocacao, OpcoesLocacao opcoesLocacao, OpcoesFinanceiras op) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionService {

        HashMap result = new HashMap();

        // Output parameter filled by gerarNotaContratoLocacaoInternal, with one entry per
        // calculation that got an invoice.
        List<ApuracaoLocacaoContrato> apuracoesContrato = new ArrayList<ApuracaoLocacaoContrato>();

        List<ApuracaoLocacaoContrato> apuracoesSelecionadas = apuracaoLocacao.getApuracaoLocacaoContrato();

        gerarNotaContratoLocacaoInternal(apuracaoLocacao, opcoesLocacao, op, apuracoesContrato, apuracoesSelecionadas);

        for (ApuracaoLocacaoContrato vo : apuracoesContrato) {
            NotaContratoLocacao nota = vo.getNotaContratoLocacao();

            // The service returns the invoice to keep, so the local reference is replaced with its
            // result.
            nota = ServiceFactory.getServiceNotaContratoLocacao().salvarNotaContratoLocacao(
                    CoreRequestContext.newInstance().setAttribute("notaContratoLocacao", nota).setAttribute("opcoesLocacao", opcoesLocacao));

            // Points the calculation at the instance the service returned, so the update below
            // carries the saved invoice.
            vo.setNotaContratoLocacao(nota);

        }

        // Update returns the instance that is placed in the result map, replacing the argument.
        apuracaoLocacao = (ApuracaoLocacao) DAOFactory.getInstance().getDAOApuracaoLocacao().update(apuracaoLocacao);

        result.put("apuracao", apuracaoLocacao);
        result.put("apuracoesContrato", apuracoesContrato);

        return result;

    }

    /**
     * Builds a single invoice covering every contract calculation in the group and returns the
     * updated group typed as Object.
     */
    Object gerarNotaContratoUnica(GrupoApuracaoLocacao grupoApuracao, OpcoesLocacao opcoesLocacao, OpcoesFinanceiras opcoesFinanceiras) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionDatabase {

        NotaContratoLocacao nota = new NotaContratoLocacao();

        nota.setGrupoApuracaoLocacao(grupoApuracao);

        nota.setCondicoesPagamento(grupoApuracao.getCondicoesPagamento());
        nota.setDataCadastro(new Date());
        nota.setDataEmissao(grupoApuracao.getDataEmissao());
        nota.setEmpresa(grupoApuracao.getEmpresa());
        nota.setParcelas(grupoApuracao.getParcelas());
        // Takes the client's first billing unit; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        nota.setUnidadeFatCliente(grupoApuracao.getCliente().getUnidadeFatClientes().get(0));
        nota.setValorDesconto(grupoApuracao.getValorDescontos());
        nota.setValorTotal(grupoApuracao.getValorTotal());

        // The financial and accounting flags, notes and management account plan come from the
        // global StaticObjects options, not from the opcoesLocacao parameter. That parameter is
        // used here only for titles and saving.
        nota.setGerarFinanceiro(StaticObjects.getOpcoesLocacao().getGerarFinanceiro());
        nota.setGerarContabil(StaticObjects.getOpcoesLocacao().getGerarContabil());
        // The net total is set to the gross total; the discount is stored separately and is not
        // subtracted.
        nota.setValorTotalLiquido(grupoApuracao.getValorTotal());
        nota.setObservacao(StaticObjects.getOpcoesLocacao().getObservacao());
        nota.setPlanoContaGerencial(StaticObjects.getOpcoesLocacao().getPlanoContaGerencial());

        // Checked before assets and titles are built, so a missing account plan aborts with
        // nothing attached to the group.
        if (nota.getPlanoContaGerencial() == null) {
            throw new ExceptionService("Informe o plano de contas gerencial no cadastro do contrato.");
        }

        // getAtivosNota appends to the invoice's current list and also returns the same items, and
        // that returned list then becomes the invoice's list.
        nota.setNotaContratoLocacaoBens(getAtivosNota(grupoApuracao.getApuracaoLocacaoContrato(), nota));

        // Representatives come from the merged contracts of all calculations in the group, and
        // each is relinked to this invoice.
        getRepresentantesComissao(nota, mergeRepresentantesContratos(grupoApuracao.getApuracaoLocacaoContrato()));
        // Runs after representatives and assets are set, so the titles are created from a fully
        // filled invoice.
        buildTitulos(nota, opcoesFinanceiras, grupoApuracao.getApuracaoLocacaoContrato(), opcoesLocacao);

        grupoApuracao.setNota(nota);

        grupoApuracao = (GrupoApuracaoLocacao) CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao().update(grupoApuracao);

        // Flushing writes the group update to the database before the invoice service runs.
        CoreBdUtil.getInstance().getSession().flush();
        nota = grupoApuracao.getNota();
        nota = ServiceFactory.getServiceNotaContratoLocacao().salvarNotaContratoLocacao(
                CoreRequestContext.newInstance().setAttribute("notaContratoLocacao", nota).setAttribute("opcoesLocacao", opcoesLocacao));

        grupoApuracao.setNota(nota);

        // A second update attaches the instance returned by the service to the group.
        grupoApuracao = (GrupoApuracaoLocacao) CoreDAOFactory.getInstance().getDAOGrupoApuracaoLocacao().update(grupoApuracao);

        return grupoApuracao;

    }

    /**
     * Creates the titles through the title utility and back-links each one to the invoice.
     */
    private List<Titulo> gerarTitulos(NotaContratoLocacao nota, OpcoesFinanceiras op, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
        List<Titulo> titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(nota, op, opcoesLocacao);
        for (Titulo t : titulos) {
            t.setNotaContratoLocacao(nota);
        }

        return titulos;

    }

    /**
     * Replaces the invoice's representative list with a new list of the same objects. The input
     * objects are mutated, so each one now points at this invoice.
     */
    private void getRepresentantesComissao(NotaContratoLocacao nota, List<RepresentanteContratoComissao> representanteComissao) {
        List<RepresentanteContratoComissao> representantes = new ArrayList<RepresentanteContratoComissao>();
        for (RepresentanteContratoComissao reprContrato : representanteComissao) {
            reprContrato.setNotaContratoLocacao(nota);
            representantes.add(reprContrato);
        }
        nota.setRepresentantesComissao(representantes);
    }

    /**
     * Flattens the assets of every contract calculation into invoice assets, each valued at its
     * calculation's total.
     */
    private List<NotaContratoLocacaoBem> getAtivosNota(List<ApuracaoLocacaoContrato> apuracoesContrato, NotaContratoLocacao nota) {

        List<NotaContratoLocacaoBem> toReturn = new ArrayList<NotaContratoLocacaoBem>();

        for (ApuracaoLocacaoContrato apuracaoContrato : apuracoesContrato) {
            for (ApuracaoLocacaoContratoBem apuracaoBem : apuracaoContrato.getApuracaoLocacaoContratoBem()) {

                NotaContratoLocacaoBem notaBem = new NotaContratoLocacaoBem();

                notaBem.setAtivo(apuracaoBem.getContratoLocacaoBem().getAtivo());
                notaBem.setNotaContratoLocacao(nota);
                nota.getNotaContratoLocacaoBens().add(notaBem);
                notaBem.setValor(apuracaoBem.getValorTotal());

                toReturn.add(notaBem);

            }

        }

        return toReturn;

    }

    /**
     * For every title, collects commission entries from the representatives of every given
     * contract, then replaces the invoice's titles.
     */
    public void buildTitulos(NotaContratoLocacao nota, OpcoesFinanceiras opcoesFinanceiras, List<ApuracaoLocacaoContrato> apuracoes, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {

        List<Titulo> titulos = gerarTitulos(nota, opcoesFinanceiras, opcoesLocacao);

        for (Titulo titulo : titulos) {

            List<TituloRepresentante> titulosRepresentantes = new ArrayList<TituloRepresentante>();

            for (ApuracaoLocacaoContrato apuracaoContrato : apuracoes) {
                // commission base per contract, split evenly across the generated titles
                Double valorContrato = (apuracaoContrato.getValorTotalLiquido() - apuracaoContrato.getValorTotalEventosManuais());
                // Example: a net total of 1000 with 100 in manual events and 3 titles gives 900 /
                // 3 = 300 per title for this contract. With no titles the outer loop never runs,
                // so this division is not reached.
                valorContrato = valorContrato / titulos.size();

                // The commission percentage comes from the opcoesLocacao parameter, and entries
                // from every contract accumulate in the same title's list.
                titulosRepresentantes.addAll(AuxTitulos.gerarTitulosRepresentante(apuracaoContrato.getContratoLocacao().getRepresentantesContrato(), titulo, valorContrato, opcoesLocacao.getPercBCComissaoRepresentante()));

            }
            titulo.setRepresentantes(titulosRepresentantes);
        }

        nota.setTitulos(titulos);
    }

    public List<ContratoLocacao> mergeContratos(List<ApuracaoLocacaoContrato> apuracoes) {
        return CoreUtilityFactory.getUtilityLocacao().mergeContratos(apuracoes);
    }

    /**
     * First reduces the calculations to their contracts, then gathers those contracts'
     * representatives through the rental utility.
     */
    public List<RepresentanteContratoComissao> mergeRepresentantesContratos(List<ApuracaoLocacaoContrato> apuracoes) {
        return CoreUtilityFactory.getUtilityLocacao().mergeRepresentantesContratos(mergeContratos(apuracoes));
    }

    /**
     * Stops at the first calculation that already has an invoice, an RPS or a group. Calculations
     * handled earlier in the list already carry their new, unsaved invoice when that happens.
     */
    private void gerarNotaContratoLocacaoInternal(ApuracaoLocacao apuracaoLocacao, OpcoesLocacao opcoesLocacao, OpcoesFinanceiras op, List<ApuracaoLocacaoContrato> apuracoesContrato, List<ApuracaoLocacaoContrato> apuracoesSelecionadas) throws ExceptionService, ExceptionGeracaoTitulos {
        for (ApuracaoLocacaoContrato vo : apuracoesSelecionadas) {

            if (vo.getNotaContratoLocacao() != null) {
                throw new ExceptionService("Já existe uma Nota de Locação para o Contrato nr: " + vo.getContratoLocacao().getNumeroContrato().toString());
            }
            if (vo.getRps() != null) {
                throw new ExceptionService("Já existe um RPS para o Contrato nr: " + vo.getContratoLocacao().getNumeroContrato().toString());
            }
            if (vo.getGrupoApuracao() != null) {
                throw new ExceptionService("Já existe um Grupo de Apuração para o Contrato nr: " + vo.getContratoLocacao().getNumeroContrato().toString());
            }

            NotaContratoLocacao nota = new NotaContratoLocacao();

            nota.setApuracaoLocacaoContrato(vo);
            nota.setCondicoesPagamento(vo.getContratoLocacao().getCondicoesPagamento());
            nota.setDataCadastro(new Date());
            nota.setDataEmissao(vo.getApuracaoLocacao().getDataEmissao());
            nota.setEmpresa(apuracaoLocacao.getEmpresa());
            nota.setParcelas(vo.getContratoLocacao().getParcelas());
            // Uses the client's first billing unit; an empty list throws.
            nota.setUnidadeFatCliente(vo.getContratoLocacao().getCliente().getUnidadeFatClientes().get(0));
            nota.setValorDesconto(vo.getValorDesconto());
            nota.setValorTotal(vo.getValorTotal());
            // Unlike the group path, only this contract's own representatives are linked.
            getRepresentantesComissao(nota, vo.getContratoLocacao().getRepresentantesContrato());
            // This flag can be overridden below, depending on whether titles already exist.
            nota.setGerarFinanceiro(vo.getContratoLocacao().getGerarFinanceiro());
            nota.setGerarContabil(vo.getContratoLocacao().getGerarContabil());
            nota.setValorTotalLiquido(vo.getValorTotalLiquido());
            nota.setObservacao(opcoesLocacao.getObservacao());
            nota.setPlanoContaGerencial(vo.getContratoLocacao().getPlanoContaGerencial());

            if (nota.getPlanoContaGerencial() == null) {
                throw new ExceptionService("Informe o plano de contas gerencial no cadastro do contrato.");
            }

            // Asset and function items are added straight to the invoice's lists, each valued at
            // its calculation total.
            for (ApuracaoLocacaoContratoBem apuracaoBem : vo.getApuracaoLocacaoContratoBem()) {
                NotaContratoLocacaoBem notaBem = new NotaContratoLocacaoBem();
                notaBem.setAtivo(apuracaoBem.getContratoLocacaoBem().getAtivo());
                notaBem.setNotaContratoLocacao(nota);
                nota.getNotaContratoLocacaoBens().add(notaBem);
                notaBem.setValor(apuracaoBem.getValorTotal());
            }

            for (ApuracaoLocacaoContratoFuncao apuracaoFuncao : vo.getApuracaoLocacaoContratoFuncao()) {
                NotaContratoLocacaoFuncao notaFuncao = new NotaContratoLocacaoFuncao();
                notaFuncao.setFuncao(apuracaoFuncao.getContratoLocacaoFuncao().getFuncao());
                notaFuncao.setNotaContratoLocacao(nota);
                nota.getNotaContratoLocacaoFuncoes().add(notaFuncao);
                notaFuncao.setValor(apuracaoFuncao.getValorTotal());
            }

            // When the calculation already has titles, financial generation is set to 0; otherwise
            // the contract's flag is kept. Titles are still built afterwards in both cases.
            if (vo.getTitulos() != null && (!vo.getTitulos().isEmpty())) {
                nota.setGerarFinanceiro((short) 0);
            } else {
                nota.setGerarFinanceiro(vo.getContratoLocacao().getGerarFinanceiro());
            }

            // Wrapping the single calculation means the commission base in buildTitulos comes only
            // from this contract.
            buildTitulos(nota, op, Arrays.asList(vo), opcoesLocacao);

            // The invoice is linked here, before anything is saved; the callers persist it
            // afterwards.
            vo.setNotaContratoLocacao(nota);
            apuracoesContrato.add(vo);

        }
    }

    /**
     * Same flow as gerarNotaContratoLocacao, but it processes only the given selection and returns
     * just the updated calculation.
     */
    ApuracaoLocacao gerarNotaContratoLocacaoSelecionadas(ApuracaoLocacao apuracaoLocacao, OpcoesLocacao opcoesLocacao, OpcoesFinanceiras op, List<ApuracaoLocacaoContrato> apuracoesSelecionadas) throws ExceptionDatabase, ExceptionGeracaoTitulos, ExceptionService {

        List<ApuracaoLocacaoContrato> apuracoesContrato = new ArrayList<ApuracaoLocacaoContrato>();

        gerarNotaContratoLocacaoInternal(apuracaoLocacao, opcoesLocacao, op, apuracoesContrato, apuracoesSelecionadas);

        for (ApuracaoLocacaoContrato vo : apuracoesContrato) {
            NotaContratoLocacao nota = vo.getNotaContratoLocacao();

            nota = ServiceFactory.getServiceNotaContratoLocacao().salvarNotaContratoLocacao(
                    CoreRequestContext.newInstance().setAttribute("notaContratoLocacao", nota).setAttribute("opcoesLocacao", opcoesLocacao));

            vo.setNotaContratoLocacao(nota);

        }

        apuracaoLocacao = (ApuracaoLocacao) DAOFactory.getInstance().getDAOApuracaoLocacao().update(apuracaoLocacao);

        return apuracaoLocacao;

    }

}
