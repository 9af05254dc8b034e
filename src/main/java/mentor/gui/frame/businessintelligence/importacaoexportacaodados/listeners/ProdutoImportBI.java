/*
 * Imports a list of Produto objects for one company and gives each saved product one new grade
 * entry tied to a color. onSave runs three steps in a fixed order. normalizarDados swaps each row
 * for a stored product when its auxiliary code already exists, then trims strings and fills null
 * fields with defaults. validarDados gathers every missing required field into one report.
 * salvarDados persists each product, attaches the grade and flushes the session once at the end,
 * using the single import parameter as the color id for every product in the batch.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Genero;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementorservice.service.impl.cor.ServiceCorImpl;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidationImportacaoBI;
import mentorcore.tools.CoreTextValidation;

public class ProdutoImportBI extends ImportacaoBIListener {

    /**
     * Key of the only import parameter; salvarDados looks its value up by this key for every
     * product, so it must match the key set in getParametrosImportacao.
     */
    private final String KEY_GERAR_PC = "keyGerarPC";

    /**
     * Does nothing; the type check, normalization and validation all run inside onSave instead.
     */
    @Override
    public void beforeSave(List<Object> entity, Empresa empresa) {
    }

    /**
     * Declares one required Long parameter labelled "Identificador da Grade" with default text
     * "0"; salvarDados parses its value with new Long and criarGrade uses it as a color id.
     */
    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        List parametros = new LinkedList();
        ParametroImportacao parametro = new ParametroImportacao();
        parametro.setDescricao("Identificador da Grade");
        parametro.setObrigatorio(true);
        parametro.setType(Long.class);
        parametro.setKey(KEY_GERAR_PC);
        parametro.setValor(String.valueOf(0));
        parametros.add(parametro);
        return parametros;
    }

    @Override
    public String toString() {
        return "Importação Produtos";
    }

    /**
     * Only the first element is type-checked; later elements are cast to Produto in each step, so
     * a mixed list fails there with a ClassCastException, which the catch below wraps like any
     * other error.
     */
    @Override
    public void onSave(List<Object> entity, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        if ((entity != null) && (entity.size() > 0)) {
            Object o = entity.get(0);
            if (!(o instanceof Produto)) {
                throw new ExceptionImportacaoBI("Os dados a serem importados nao correspondem ao listener selecionado.");
            }
        }
        // Normalization must run before validation: it fills entradaSaida, empresa, especie and
        // genero, which validarProduto requires, so validating the raw rows would report fields
        // the import itself supplies.
        try {
            entity = normalizarDados(entity, empresa);
            validarDados(entity);
            salvarDados(entity, parametros);
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos ao produto:\n" + ex.getMessage(), ex);
        }
    }

    /**
     * All products are checked before any is saved and the combined report is thrown once, so a
     * single bad row blocks the whole batch instead of leaving it partly saved.
     */
    private void validarDados(List<Object> entity) throws ExceptionImportacaoBI, ExceptionValidationImportacaoBI {
        StringBuilder sb = new StringBuilder();
        Produto vo;
        for (Object o : entity) {
            vo = (Produto) o;
            sb.append(validarProduto(vo));
        }
        if (sb.toString().length() > 0) {
            throw new ExceptionValidationImportacaoBI("Foram encontrados problemas ao importar os dados:\n\n" + sb.toString());
        }
    }

    /**
     * Returns one line per missing required field, each naming the product and ending in a
     * newline; an empty builder means the product passed. Every check runs regardless of earlier
     * failures, so a product missing both NCM and Fabricante yields two lines, and the Nome line
     * shows whatever nome holds, which may be null.
     */
    private StringBuilder validarProduto(Produto vo) throws ExceptionValidationImportacaoBI {
        boolean retValue;
        StringBuilder sb = new StringBuilder();
        boolean flag = false;

        retValue = CoreTextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            sb.append("Nome é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getUnidadeMedida());
        if (!retValue) {
            sb.append("Unidade de Medida é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getEspecie());
        if (!retValue) {
            sb.append("Espécie é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getSubEspecie());
        if (!retValue) {
            sb.append("Subespécie é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getFabricante());
        if (!retValue) {
            sb.append("Fabricante é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getPlanoConta());
        if (!retValue) {
            sb.append("Plano de conta é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getEntradaSaida());
        if (!retValue) {
            sb.append("Entrada/Saida é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getTipoIemSped());
        if (!retValue) {
            sb.append("Tipo Item Sped é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getGenero());
        if (!retValue) {
            sb.append("Genero é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getNcm());
        if (!retValue) {
            sb.append("NCM é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getClasseEnqIpi());
        if (!retValue) {
            sb.append("classe de enquadramento de IPI é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }

        retValue = CoreTextValidation.validateRequired(vo.getLocalizacao());
        if (!retValue) {
            sb.append("Localizacao é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }
        retValue = CoreTextValidation.validateRequired(vo.getEmpresa());
        if (!retValue) {
            sb.append("Empresa é obrigatório para produto ").append(vo.getNome());
            sb.append("\n");
            flag = true;
        }
        return sb;
    }

    /**
     * Products are saved one at a time; the parameter is read again for each product, so every
     * product in the batch gets the same color id.
     */
    private void salvarDados(List<Object> entity, List<ParametroImportacao> parametros) throws ExceptionImportacaoBI, ExceptionService, ExceptionDatabase {
        for (Object o : entity) {
            Produto vo = (Produto) o;
            // The object returned by saveOrUpdate replaces vo, so the grade is attached to that
            // returned product rather than to the imported object.
            vo = (Produto) CoreDAOFactory.getInstance().getDAOProduto().saveOrUpdate(vo);
            // new Long throws NumberFormatException when the parameter text is not a whole number,
            // such as "12a"; onSave wraps it like any other error.
            criarGrade(new Long(getParametroImportacao(parametros, KEY_GERAR_PC).getValor()), vo);
        }
        // The shared session is flushed once, after every product and grade in the batch has been
        // saved.
        CoreBdUtil.getInstance().getSession().flush();
    }

    /**
     * Builds a new list in input order because normalizarProduto may return a different object
     * than the one passed in.
     */
    private List normalizarDados(List<Object> entity, Empresa emp) throws ExceptionImportacaoBI, ExceptionService, ExceptionDatabase {
        List produtos = new LinkedList();
        Produto f;
        for (Object o : entity) {
            f = (Produto) o;
            f = normalizarProduto(f, emp);
            produtos.add(f);
        }
        return produtos;
    }

    /**
     * Cleans one imported product and returns the object to save, which is the stored product
     * whenever the auxiliary code matches one.
     */
    private Produto normalizarProduto(Produto f, Empresa emp) throws ExceptionDatabase, ExceptionService {
        // A blank auxiliary code becomes null, so it neither triggers the lookup below nor is
        // saved as whitespace.
        if (f.getCodigoAuxiliar() != null && f.getCodigoAuxiliar().trim().length() == 0) {
            f.setCodigoAuxiliar(null);
        }
        if (f.getCodigoAuxiliar() != null) {
            // The lookup key is the code passed through ToolString.subString with limit 60, the
            // same limit the field is cut to further down.
            Produto found = getProduto(ToolString.subString(f.getCodigoAuxiliar(), 60));
            if (found != null) {
                // On a match the imported object is dropped: everything below, including the null
                // defaults, works on the stored product, and the file's values for it are not
                // copied over.
                f = found;
            }
        }
        // Empresa is always set to the importing company, also for a product found by its
        // auxiliary code.
        f.setEmpresa(emp);
        // Nome is cut to 120 characters before the UTF-8 and space cleanup, so the cleaned name
        // can end up shorter than 120.
        if (f.getNome() != null && f.getNome().length() > 120) {
            f.setNome(f.getNome().substring(0, 120));
        }
        if (f.getNome() != null) {
            f.setNome(ToolString.clearInvalidUTF8Char(f.getNome()));
            f.setNome(ToolString.clearMultipleSpaces(f.getNome()));
        }
        if (f.getMaterialUtilizado() != null && f.getMaterialUtilizado().length() > 100) {
            f.setMaterialUtilizado(f.getMaterialUtilizado().substring(0, 100));
        }
        if (f.getNomeAuxiliar() != null && f.getNomeAuxiliar().length() > 120) {
            f.setNomeAuxiliar(f.getNomeAuxiliar().substring(0, 120));
        }
        // Cut to 60 characters, the same limit applied to the lookup key above.
        if (f.getCodigoAuxiliar() != null && f.getCodigoAuxiliar().length() > 60) {
            f.setCodigoAuxiliar(f.getCodigoAuxiliar().substring(0, 60));
        }
        if (f.getObservacao() != null && f.getObservacao().length() > 1000) {
            f.setObservacao(f.getObservacao().substring(0, 1000));
        }

        // From here on, null rates and quantities default to 0.0, so only fields left empty in the
        // file change; a value present in the file, such as an ICMS rate of 18.0, is kept.
        if (f.getAliqImpEstimadaFed() == null) {
            f.setAliqImpEstimadaFed(0.0);
        }

        if (f.getAliqImpEstimadaEst() == null) {
            f.setAliqImpEstimadaEst(0.0);
        }

        if (f.getAliqImpEstimadaMun() == null) {
            f.setAliqImpEstimadaMun(0.0);
        }

        if (f.getAliquotaCide() == null) {
            f.setAliquotaCide(0.0);
        }

        if (f.getAliquotaCofins() == null) {
            f.setAliquotaCofins(0.0);
        }

        if (f.getAliquotaCofinsQtde() == null) {
            f.setAliquotaCofinsQtde(0.0);
        }

        if (f.getAliquotaContSoc() == null) {
            f.setAliquotaContSoc(0.0);
        }

        if (f.getAliquotaFunrural() == null) {
            f.setAliquotaFunrural(0.0);
        }

        if (f.getAliquotaIcms() == null) {
            f.setAliquotaIcms(0.0);
        }

        if (f.getAliquotaImportacao() == null) {
            f.setAliquotaImportacao(0.0);
        }

        if (f.getAliquotaInss() == null) {
            f.setAliquotaInss(0.0);
        }

        if (f.getAliquotaIpi() == null) {
            f.setAliquotaIpi(0.0);
        }

        if (f.getAliquotaIrrf() == null) {
            f.setAliquotaIrrf(0.0);
        }

        if (f.getAliquotaIss() == null) {
            f.setAliquotaIss(0.0);
        }

        if (f.getAliquotaLei10833() == null) {
            f.setAliquotaLei10833(0.0);
        }

        if (f.getAliquotaOutros() == null) {
            f.setAliquotaOutros(0.0);
        }

        if (f.getAliquotaPis() == null) {
            f.setAliquotaPis(0.0);

        }

        if (f.getAliquotaPisQtde() == null) {
            f.setAliquotaPisQtde(0.0);

        }

        if (f.getQtdMax() == null) {
            f.setQtdMax(0.0);

        }

        if (f.getQtdMin() == null) {
            f.setQtdMin(0.0);
        }

        if (f.getPesoUnitario() == null) {
            f.setPesoUnitario(0.0);
        }

        if (f.getQtdVolume() == null) {
            f.setQtdVolume(0.0);
        }

        if (f.getPercRedSestSenat() == null) {
            f.setPercRedSestSenat(0.0);

        }

        if (f.getPercRedFunrural() == null) {
            f.setPercRedFunrural(0.0);
        }

        if (f.getVolume() == null) {
            f.setVolume(0.0);
        }

        if (f.getPercRedBCINSS() == null) {
            f.setPercRedBCINSS(0.0);

        }

        if (f.getPercSestSenat() == null) {
            f.setPercSestSenat(0.0);

        }

        if (f.getPercRedOutros() == null) {
            f.setPercRedOutros(0.0);

        }

        // Null short flags default to 0 here, while loteUnico and ativo below default to 1.
        if (f.getQtdeNaoFracionada() == null) {
            f.setQtdeNaoFracionada((short) 0);
        }

        if (f.getIpiTributadoQuantidade() == null) {
            f.setIpiTributadoQuantidade((short) 0);
        }

        if (f.getPisCofinsTributadoQuantidade() == null) {
            f.setPisCofinsTributadoQuantidade((short) 0);
        }

        if (f.getLiberarConferenciaManual() == null) {
            f.setLiberarConferenciaManual((short) 0);
        }

        if (f.getTipoProduto() == null) {
            f.setTipoProduto((short) 0);
        }
        if (f.getLoteUnico() == null) {
            f.setLoteUnico((short) 1);
        }

        if (f.getAtivo() == null) {
            f.setAtivo((short) 1);
        }

        // A null entradaSaida defaults to 1, so the Entrada/Saida check in validarProduto only
        // ever sees a value.
        if (f.getEntradaSaida() == null) {
            f.setEntradaSaida(1);
        }

        // Especie follows the sub-species whenever one is set, overriding any especie read from
        // the file; without a sub-species the imported especie stays as is.
        if (f.getSubEspecie() != null) {
            f.setEspecie(f.getSubEspecie().getEspecie());
        }

        // Genero is recomputed from the NCM whenever one is set, and becomes null when the NCM
        // code is under two characters, which makes the Genero check fail.
        if (f.getNcm() != null) {
            f.setGenero(getGenero(f.getNcm()));
        }
        return f;
    }

    /**
     * Returns the first product whose codigoAuxiliar matches, or null when there is none; with
     * several matches only the first one the DAO returns is used.
     */
    private Produto getProduto(String codAux) throws ExceptionDatabase {
        List produtos = (List) CoreDAOFactory.getInstance().getDAOProduto().findByCriteria("codigoAuxiliar", codAux, 0);
        if (produtos != null && produtos.size() > 0) {
            return (Produto) produtos.get(0);
        }
        return null;
    }

    /**
     * Finds the Genero whose codigo equals the first two characters of the NCM code, so NCM
     * 84713012 gives codigo 84; a code under two characters after trimming gives null without a
     * query.
     */
    private Genero getGenero(Ncm ncm) throws ExceptionService {
        if (ncm.getCodigo().trim().length() < 2) {
            return null;
        }
        String cod = ncm.getCodigo().substring(0, 2);
        return (Genero) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getGeneroDAO(), "codigo", cod, 0);
    }

    /**
     * Creates one ProdutoGrade holding a single GradeCor whose color is loaded by idGrade, links
     * the grade and color both ways, and saves the grade.
     */
    private void criarGrade(Long idGrade, com.touchcomp.basementor.model.vo.Produto produto) throws ExceptionDatabase {
        com.touchcomp.basementor.model.vo.ProdutoGrade pg = new ProdutoGrade();
        pg.setDataCadastro(new Date());
        pg.setEmpresa(produto.getEmpresa());
        pg.setProduto(produto);
        pg.setDataUltModificacao(new Date());

        com.touchcomp.basementor.model.vo.GradeCor g = new com.touchcomp.basementor.model.vo.GradeCor();
        // The parameter value is used here as the id of a Cor, fetched through the ServiceCorImpl
        // bean.
        g.setCor((Cor) (Object) getBean(ServiceCorImpl.class).get(idGrade));
        g.setGradePrincipal((short) 0);
        g.setAtivo((short) 1);
        g.setProdutoGrade(pg);

        List<com.touchcomp.basementor.model.vo.GradeCor> gradesCores = new ArrayList<>();
        gradesCores.add(g);

        pg.setGradesCores(gradesCores);

        // Adding the grade to the product's own collection keeps it in step with the saved grade;
        // getGradesProduto must return a non-null list that accepts additions.
        produto.getGradesProduto().add(pg);

        DAOFactory.getInstance().getProdutoGradeDAO().saveOrUpdate(pg);
    }
}
