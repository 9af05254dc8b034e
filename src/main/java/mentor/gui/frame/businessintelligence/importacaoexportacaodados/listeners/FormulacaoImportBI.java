package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Imports spreadsheet rows as product formulations: the formulated-product columns choose the
 * GradeFormulaProduto and the component columns become its items. Rows for the same product are
 * merged into one formulation.
 */
public class FormulacaoImportBI extends ImportacaoBIListener {

    /**
     * The parameter values are compared as strings, so "0" and "1" must match these constants
     * exactly; any other value for this key matches neither branch of the in-batch lookup.
     */
    private final String IMPORTAR_ID_PROD_COD_AUX = "importarIDCodAuxProd";
    private final String PRODUTO_COD_AUX = "1";
    private final String PRODUTO_ID_PROD = "0";

    private final String CRIAR_NOVA_FORM = "1";
    private final String ATUAL_FORM = "0";

    private static final TLogger logger = TLogger.get(FormulacaoImportBI.class);

    private final String IMPORTAR_ATUALIZAR_FORMULACAO = "importarAtualizarFormulacao";

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            ParametroImportacao p = getParametroImportacao(parametros, IMPORTAR_ATUALIZAR_FORMULACAO);
            // Only a value equal to "1", ignoring case, gives 1; a missing parameter, a null value
            // or anything else gives 0, which means update the existing formulation.
            Short criarForm = ((p != null) && (p.getValor() != null) && (p.getValor().toString().equalsIgnoreCase(CRIAR_NOVA_FORM))) ?
                    (short) 1 : (short) 0;

            // Every row is resolved before the service runs, and any lookup error aborts the whole
            // batch, so nothing is saved for a partly bad file.
            List<GradeFormulaProduto> formulacoes = getFormulacoes(objects, parametros, empresa);

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("formulacoes", formulacoes);
            cq.setAttribute("criarForm", criarForm);

            // The ExceptionImportacaoBI raised for collected row errors is not an
            // ExceptionService, so it propagates unchanged; only service failures are logged and
            // wrapped here.
            ServiceFactory.getServiceGradeFormulaProduto().execute(cq, "salvarImportarFormulacoes");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        List<ParametroImportacao> params = new ArrayList<>();

        ParametroImportacao p;

        p = new ParametroImportacao();
        p.setDescricao("Importar por Id. produto(0) ou codigo auxiliar(1)");
        p.setKey(IMPORTAR_ID_PROD_COD_AUX);
        p.setValor("0");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Integer.class);
        params.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Atualizar formulação(caso nao existir, criar)(0) ou criar formulação(1)");
        p.setKey(IMPORTAR_ATUALIZAR_FORMULACAO);
        p.setValor("0");
        p.setObrigatorio(Boolean.TRUE);
        p.setType(Integer.class);
        params.add(p);

        return params;
    }

    @Override
    public String toString() {
        return "Formulação de Produtos";
    }

    private Produto getProdutoCodAux(String codAuxProdFormulado) throws ExceptionService {
        return (Produto) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getProdutoDAO(), "codigoAuxiliar", codAuxProdFormulado, 0);
    }

    /**
     * Components and formulated products always resolve to the product's first grade/color, never
     * to one chosen per row.
     */
    private GradeCor firstGradeCor(Produto prod) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", prod);
        return (GradeCor) ServiceFactory.getServiceGradeCor().execute(cq, "findPrimeiraGradeCor");
    }

    private GradeCor findGradeCorIdProd(Long idProdutoFormulado) throws ExceptionService {
        Produto prod = getProdutoId(idProdutoFormulado);
        if (prod != null) {
            return firstGradeCor(prod);
        }
        return null;
    }

    private Produto getProdutoId(Long idProdutoFormulado) throws ExceptionService {
        return (Produto) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getProdutoDAO(), "identificador", idProdutoFormulado, 0);
    }

    private List<GradeFormulaProduto> getFormulacoes(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionService, ExceptionImportacaoBI {
        List<GradeFormulaProduto> formulacoes = new LinkedList<>();
        StringBuilder erros = new StringBuilder();

        ParametroImportacao tipoPesqProd = getParametroImportacao(parametros, IMPORTAR_ID_PROD_COD_AUX);
        ParametroImportacao impAtFormulacao = getParametroImportacao(parametros, IMPORTAR_ATUALIZAR_FORMULACAO);
        GradeFormulaProduto gradeFormula;

        // Each row is expected to be a Map keyed by column names; any other element type fails
        // with a ClassCastException.
        for (Object o : objects) {
            Map h = ((Map) (o));
            // This is called before setItens, so the first row for a product creates or loads its
            // formulation and later rows only add items to it.
            gradeFormula = getGradeFormulaProduto(h, formulacoes, tipoPesqProd, impAtFormulacao, erros, empresa);
            setItens(h, gradeFormula, tipoPesqProd, erros);
        }
        // Errors are collected across all rows, so the message lists every unresolved product,
        // nature or quantity at once.
        if (erros.length() > 0) {
            throw new ExceptionImportacaoBI(erros.toString());
        }

        return formulacoes;
    }

    private NaturezaRequisicao getNaturezaRequisicao(Long idNaturezaRequisicao) throws ExceptionService {
        return (NaturezaRequisicao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAONaturezaRequisicao(), idNaturezaRequisicao);
    }

    private GradeFormulaProduto getGradeFormulaProduto(Map h, List<GradeFormulaProduto> formulacoes,
            ParametroImportacao tipoPesqProd, ParametroImportacao criarAtualizarForm, StringBuilder erros, Empresa empresa) throws ExceptionService {
        Produto prod;
        GradeCor gc = null;

        Object idProdutoFormuladoObj = h.get("ID_PRODUTO_FORMULADO");
        Object codAuxProdutoFormuladoObj = h.get("COD_AUX_PRODUTO_FORMULADO");
        Object descricaoFormulacaoObj = h.get("DESCRICAO_FORMULACAO");
        Object quantidadeRefObj = h.get("QUANTIDADE_REF");

        Long idProdutoFormulado = tryToConvert(idProdutoFormuladoObj, Long.class, "Id Produto formulado");
        String codAuxProdutoFormulado = tryToConvert(codAuxProdutoFormuladoObj, String.class, "Cod. Aux. Produto formulado");
        String descricaoFormulacao = tryToConvert(descricaoFormulacaoObj, String.class, "Descricao formulacao");
        Double quantidadeRef = tryToConvert(quantidadeRefObj, Double.class, "Quantidade Ref.");

        GradeFormulaProduto found = null;
        // Match formulations already built in this batch so repeated rows for one product share a
        // single formulation. Matching is by code or id according to the search type; a null code
        // or id in an earlier product would raise here.
        for (GradeFormulaProduto aux : formulacoes) {
            if (tipoPesqProd.getValor().equals(PRODUTO_COD_AUX)
                    && aux.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar().trim().equals(codAuxProdutoFormulado.trim())) {
                found = aux;
                break;
            } else if (tipoPesqProd.getValor().equals(PRODUTO_ID_PROD)
                    && (aux.getGradeCor().getProdutoGrade().getProduto().getIdentificador().equals(idProdutoFormulado))) {
                found = aux;
                break;
            }
        }

        if (found != null) {
            return found;
        } else {
            if (tipoPesqProd.getValor().equals(PRODUTO_COD_AUX)) {
                prod = getProdutoCodAux(codAuxProdutoFormulado);
                if (prod == null) {
                    erros.append("Nenhum produto encontrado com o codigo ").append(codAuxProdutoFormulado).append("\n");
                } else {
                    gc = firstGradeCor(prod);
                    if (gc == null) {
                        erros.append("Nenhum grade produto encontrado com o codigo ").append(codAuxProdutoFormulado).append("\n");
                    }
                }
            } else {
                // In id mode a missing ID_PRODUTO_FORMULADO raises a NullPointerException here
                // instead of being collected as a row error.
                gc = findGradeCorIdProd(idProdutoFormulado.longValue());
                if (gc == null) {
                    erros.append("Nenhum produto encontrado com o id ").append(idProdutoFormulado).append("\n");
                }
            }

            // The row's error is already recorded; returning null makes setItens skip its items.
            if (gc == null) {
                return null;
            }

            // When QUANTIDADE_REF is blank the reference quantity defaults to 1.0.
            Double qtdReferencia = 1.0;
            if (quantidadeRef != null) {
                qtdReferencia = quantidadeRef;
            }

            // A blank or whitespace-only description falls back to the product name.
            if ((descricaoFormulacao == null) || (descricaoFormulacao.trim().length() == 0)) {
                descricaoFormulacao = gc.getProdutoGrade().getProduto().getNome();
            }

            found = findGradeFormProduto(gc);

            // Reuses the existing formulation unless creating a new one was requested
            if ((found != null) && (!criarAtualizarForm.getValor().equals(CRIAR_NOVA_FORM))) {
                // In update mode the stored formulation's items are cleared, so the file replaces
                // them completely instead of adding to them.
                found.getItemGradeFormulaProduto().clear();
            } else {
                found = new GradeFormulaProduto();
            }

            // Each imported formulation is marked active and principal, with a new registration
            // date, whether it is new or updated.
            found.setAtivo((short) 1);
            found.setDataCadastro(new Date());
            found.setDescricao(descricaoFormulacao);
            found.setEmpresa(empresa);
            found.setGradeCor(gc);
            found.setFormulacaoPrincipal((short) 1);
            found.setNaoGerarSubOS((short) 0);
            found.setQuantidadeReferenciaProd(qtdReferencia);

            formulacoes.add(found);

            return found;
        }
    }

    private void setItens(Map h, GradeFormulaProduto gradeFormula, ParametroImportacao tipoPesqProd, StringBuilder erros) throws ExceptionService {
        if (gradeFormula == null) {
            return;
        }

        Produto prod;
        GradeCor gcProd = null;

        Object idProdutoObj = h.get("ID_PRODUTO");
        Object codAuxProdutoObj = h.get("COD_AUX_PRODUTO");
        Object quantidadeObj = h.get("QUANTIDADE");
        Object reqAutomaticoObj = h.get("NAO_REQUISITAR_AUTOMATICO");
        Object percPerdaObj = h.get("PERC_PERDA");
        Object idNaturezaRequisicaoObj = h.get("ID_NATUREZA_REQUISICAO");

        Long idProduto = tryToConvert(idProdutoObj, Long.class, "Id Produto");
        // In code mode a null COD_AUX_PRODUTO is passed to the lookup unchecked.
        String codAuxProduto = tryToConvert(codAuxProdutoObj, String.class, "Id Produto");
        Double quantidade = tryToConvert(quantidadeObj, Double.class, "Quantidade");
        Short reqAutomatico = tryToConvert(reqAutomaticoObj, Short.class, "Requisitar automatico");
        Double percPerda = tryToConvert(percPerdaObj, Double.class, "Perc Perda");
        Long idNaturezaRequisicao = tryToConvert(idNaturezaRequisicaoObj, Long.class, "Natureza requisicao");

        Integer excelColumn = (Integer) h.get("EXCEL_COLUMN");
        Integer excelRow = (Integer) h.get("EXCEL_ROW");

        if (tipoPesqProd.getValor().equals(PRODUTO_COD_AUX)) {
            prod = getProdutoCodAux(codAuxProduto);
            if (prod == null) {
                erros.append("Nenhum produto encontrado com o codigo ").append(codAuxProduto).append("\n");
            } else {
                gcProd = firstGradeCor(prod);
                if (gcProd == null) {
                    erros.append("Nenhum grade produto encontrado com o codigo ").append(codAuxProduto).append("\n");
                }
            }
        } else {
            // In id mode a missing ID_PRODUTO raises a NullPointerException here instead of being
            // collected as a row error.
            gcProd = findGradeCorIdProd(idProduto.longValue());
            if (gcProd == null) {
                erros.append("Nenhum produto/grade encontrado com o id " + idProduto + "\n");
            }
        }

        // ID_NATUREZA_REQUISICAO is required: a blank cell raises a NullPointerException before
        // the lookup.
        NaturezaRequisicao nat = getNaturezaRequisicao(idNaturezaRequisicao.longValue());
        Short requisitarAutomatico = (short) 0;

        if (nat == null) {
            erros.append("Nenhuma natureza encontrada com o id " + idNaturezaRequisicao + "\n");
        }
        if (quantidade == null) {
            erros.append("Quantidade não pode ser vazia ou nula. Linha: " + excelRow + " coluna: " + excelColumn + "\n");
        }
        // Only 0 or 1 is kept; a blank or out-of-range value becomes 0.
        if ((reqAutomatico != null) && (reqAutomatico >= 0) && (reqAutomatico <= 1)) {
            requisitarAutomatico = reqAutomatico;
        }

        // The item is still built and added when its product, nature or quantity failed. Those
        // errors abort the batch afterwards, so it is never saved.
        ItemGradeFormulaProduto item = new ItemGradeFormulaProduto();
        item.setGradeCor(gcProd);
        item.setGradeFormulaProduto(gradeFormula);
        item.setNaoRequisitarAutomatico(requisitarAutomatico);
        item.setNaturezaRequisicao(nat);
        item.setPercAdicional(percPerda);
        item.setQuantidade(quantidade);

        gradeFormula.getItemGradeFormulaProduto().add(item);
    }

    private GradeFormulaProduto findGradeFormProduto(GradeCor gc) throws ExceptionService {
        return (GradeFormulaProduto) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOGradeFormulaProduto(), "gradeCor", gc, 0);
    }
}
