/*
 * Imports stock opening balances by building one ImplantacaoSaldos header from the import
 * parameters and attaching every imported ItemImplantaSaldo to it. onSave reads four parameters by
 * key: movement date, note, lot mode and grade mode. It then runs normalizarDados,
 * validaImplantacaoSaldos and salvarDados in that order. normalizarDados fills in each grade
 * item's date, quantity, unit value, grade, lot, company and stock center. Lots are resolved
 * through findLoteFabricacao and kept in the lotesFabricacao list, which onSave empties first so
 * lots never carry over between imports. Any failure after the type check comes back as an
 * ExceptionImportacaoBI wrapping the cause.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import mentor.dao.DAOFactory;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidationImportacaoBI;
import mentorcore.tools.CoreTextValidation;
import mentorcore.tools.DateUtil;

public class EstoqueImportBI extends ImportacaoBIListener {

    /**
     * Keys that tie the parameters built in getParametrosImportacao to the lookups in onSave; both
     * sides must use the same strings.
     */
    private final String KEY_DATA_ENT_SAI = "dataEntradaSaida";
    private final String KEY_OBSERVACAO = "observacao";
    private final String KEY_IMPORTAR_LOTE = "importar.lote";
    private final String KEY_IMPORTAR_GRADE = "importar.grade";
    /**
     * Caches lots already resolved in this import so that repeated product/lot pairs share one
     * LoteFabricacao. The cache is cleared at the start of each call to onSave.
     */
    private List<LoteFabricacao> lotesFabricacao = new LinkedList<LoteFabricacao>();

    @Override
    public void beforeSave(List<Object> entity, Empresa empresa) {
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        // Returns four required parameters, each with a default value. The two Boolean-typed ones
        // default to "0" because onSave parses their values as Short.
        List l = new LinkedList();
        ParametroImportacao p = new ParametroImportacao();
        p.setDescricao("Data Entrada/Saida");
        // Obrigatorio para importar
        p.setObrigatorio(Boolean.TRUE);
        // Classe do campo
        p.setType(Date.class);
        // Chave para recuperar posteriormente
        p.setKey(KEY_DATA_ENT_SAI);
        // Valor default
        p.setValor(DateUtil.dateToStr(new Date()));
        l.add(p);

        p = new ParametroImportacao();
        p.setDescricao("Observacao");
        // Obrigatorio para importar
        p.setObrigatorio(Boolean.TRUE);
        // Classe do campo
        p.setType(String.class);
        // Chave para recuperar posteriormente
        p.setKey(KEY_OBSERVACAO);
        // Valor default
        p.setValor("Importação saldos");
        l.add(p);

        p = new ParametroImportacao();
        // Mode 0 uses the product's single lot. Mode 1 searches by the lot code given in the
        // spreadsheet.
        p.setDescricao("Importar lote(0- Não / lote unico, 1- Pesquisar/cadastrar conforme planilha)");
        // Obrigatorio para importar
        p.setObrigatorio(Boolean.TRUE);
        // Classe do campo
        p.setType(Boolean.class);
        // Chave para recuperar posteriormente
        p.setKey(KEY_IMPORTAR_LOTE);
        // Valor default
        p.setValor("0");
        l.add(p);

        p = new ParametroImportacao();
        // Mode 0 replaces each grade with the product's first GradeCor. Mode 1 keeps the grade
        // given in the spreadsheet.
        p.setDescricao("Importar grade(0- Não / 1- Pesquisar/cadastrar conforme planilha)");
        // Obrigatorio para importar
        p.setObrigatorio(Boolean.TRUE);
        // Classe do campo
        p.setType(Boolean.class);
        // Chave para recuperar posteriormente
        p.setKey(KEY_IMPORTAR_GRADE);
        // Valor default
        p.setValor("0");
        l.add(p);

        return l;
    }

    @Override
    public String toString() {
        return "Importação Saldo estoque / implantação";
    }

    @Override
    public void onSave(List<Object> entity, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {

        // Only the first element is type-checked. A later element of another type fails the cast
        // in normalizarDados and is wrapped by the catch below.
        if (entity != null && entity.size() > 0) {
            Object o = entity.get(0);
            if (!(o instanceof ItemImplantaSaldo)) {
                throw new ExceptionImportacaoBI("Os dados a serem importados nao correspondem ao listener selecionado.");
            }
        }

        // The listener instance can run more than once, so lots cached in an earlier import are
        // dropped here.
        lotesFabricacao.clear();
        try {
            ParametroImportacao dataEntsaiParam = getParametroImportacao(parametros, KEY_DATA_ENT_SAI);
            Date data = DateUtil.strToDate(dataEntsaiParam.getValor());

            ParametroImportacao observacaoParam = getParametroImportacao(parametros, KEY_OBSERVACAO);
            String observacao = observacaoParam.getValor();

            ParametroImportacao infLoteParam = getParametroImportacao(parametros, KEY_IMPORTAR_LOTE);
            // A value other than a Short string, such as "true", throws NumberFormatException and
            // is wrapped by the catch.
            Short infLote = new Short(infLoteParam.getValor());

            ParametroImportacao infGradeParam = getParametroImportacao(parametros, KEY_IMPORTAR_GRADE);
            Short infGrade = new Short(infGradeParam.getValor());

            ImplantacaoSaldos f = new ImplantacaoSaldos();
            f.setDataCadastro(new Date());
            f.setDataEntradaSaida(data);
            f.setEmpresa(empresa);
            f.setObservacao(observacao);

            // Normalizing runs before validation, so lookup failures, such as a missing GradeCor
            // in grade mode 0, surface before the validation messages.
            normalizarDados(entity, f, infLote, infGrade, empresa);
            validaImplantacaoSaldos(f);
            salvarDados(f);

        } catch (Exception ex) {
            throw new ExceptionImportacaoBI("Erro ao salvar os dados relativos ao estoque:\n" + ex.getMessage(), ex);
        }

    }

    /**
     * Returns true or throws. A missing date throws at once. Every other problem is collected
     * across all items and thrown together as ExceptionValidationImportacaoBI.
     */
    private boolean validaImplantacaoSaldos(ImplantacaoSaldos vo) throws ExceptionValidationImportacaoBI, ExceptionImportacaoBI {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;

        boolean retValue = CoreTextValidation.validateRequired(vo.getDataEntradaSaida());
        if (!retValue) {
            sb.append("Data de entrada e saída é obrigatório.");
            sb.append("\n");
            flag = true;
            throw new ExceptionImportacaoBI(sb.toString());
        }

        for (ItemImplantaSaldo i : vo.getItemImplantaSaldo()) {

            retValue = CoreTextValidation.validateRequired(i.getProduto());
            if (!retValue) {
                sb.append("Produto é obrigatório ");
                sb.append("\n");
                flag = true;
            }

            // This check and the one below share one message, so a null quantity and a quantity of
            // zero or less are reported the same way.
            retValue = CoreTextValidation.validateRequired(i.getQuantidadeTotal());
            if (!retValue) {
                sb.append("Quantidade é obrigatório ");
                sb.append("\n");
                flag = true;
            }

            // A null quantidadeTotal was just reported as missing, so it is not checked again here.
            retValue = i.getQuantidadeTotal() == null || i.getQuantidadeTotal() > 0;
            if (!retValue) {
                sb.append("Quantidade é obrigatório ");
                sb.append("\n");
                flag = true;
            }

            for (GradeItemImpSaldo gr : i.getGradeItem()) {
                // In grade mode 0 the grade was filled by normalizarDados, so this mostly catches
                // a missing grade in mode 1.
                retValue = gr.getGradeCor() != null;
                if (!retValue) {
                    sb.append("Grade Cor é obrigatório produto " + i.getProduto());
                    sb.append("\n");
                    flag = true;
                }

                retValue = CoreTextValidation.validateRequired(gr.getCentroEstoque());
                if (!retValue) {
                    sb.append("Centro Estoque é obrigatório ");
                    sb.append("\n");
                    flag = true;
                }

                retValue = CoreTextValidation.validateRequired(gr.getEmpresa());
                if (!retValue) {
                    // Unlike the other messages, no line break follows this one.
                    sb.append("Empresa é obrigatório ");
                    flag = true;
                }
            }
        }

        if (flag) {
            throw new ExceptionValidationImportacaoBI(sb.toString());
        }

        return true;
    }

    private void salvarDados(ImplantacaoSaldos vo) throws ExceptionImportacaoBI, ExceptionService, ExceptionDatabase {
        // The flush sends the pending SQL at once, so database errors appear inside onSave's try
        // and are wrapped there.
        DAOFactory.getInstance().getImplantaSaldoDAO().saveOrUpdate(vo);
        CoreBdUtil.getInstance().getSession().flush();
    }

    //Normaliza dados.
    private void normalizarDados(List<Object> entity, ImplantacaoSaldos f, Short pesqLote, Short pesqGrade, Empresa empresa)
            throws ExceptionImportacaoBI, ExceptionService, GradeCorNotFoundException {

        for (Object o : entity) {
            // Every element is cast. A non-ItemImplantaSaldo element throws ClassCastException.
            ItemImplantaSaldo i = (ItemImplantaSaldo) o;
            i.setImplantacaoSaldos(f);
            if (i.getProduto() != null) {
                // The unit of measure always comes from the product, never from the spreadsheet.
                i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
                for (GradeItemImpSaldo g : i.getGradeItem()) {
                    g.setDataMovimentacao(f.getDataEntradaSaida());
                    // Unboxed comparison. Any mode except 0 keeps the spreadsheet grade.
                    if (pesqGrade == null || pesqGrade == 0) {
                        g.setGradeCor(findGradeCorProduto(i.getProduto()));
                    }
                    g.setItemImplantaSaldo(i);
                    // Every grade line takes the item's total quantity, not a quantity of its own.
                    g.setQuantidade(i.getQuantidadeTotal());
                    // The imported value is treated as a total and divided by the quantity. For
                    // example, 50.0 over 10 gives a unit value of 5.0.
                    g.setValorUnitario(g.getValorUnitario() / g.getQuantidade());
                    // Must come after setItemImplantaSaldo, because findLoteFabricacao reads the
                    // product through g.getItemImplantaSaldo().
                    g.setLoteFabricacao(findLoteFabricacao(g, pesqLote));
                    g.setEmpresa(empresa);
                    // The stock center is copied from the item, so validation of the grade's
                    // center depends on the item having one.
                    g.setCentroEstoque(i.getCentroEstoque());
                }
            }
            // Items without a product are kept so that validation reports them.
            f.getItemImplantaSaldo().add(i);
        }
    }

    //PEsquisar grade
    private GradeCor findGradeCorProduto(Produto produto) throws ExceptionService, GradeCorNotFoundException {
        return GradeCorUtilities.findFirstGradeCor(produto);
    }

    //pesquisar lote fabricação
    private LoteFabricacao findLoteFabricacao(GradeItemImpSaldo g, Short pesqLote) throws ExceptionService {
        //se lote 0 , pesquisar lote unico
        Date dataFabricacao = g.getLoteFabricacao().getDataFabricacao();
        // The grade item must already carry a LoteFabricacao holding the spreadsheet's code and
        // dates. A null lot throws NullPointerException here.
        Date dataValidade = g.getLoteFabricacao().getDataValidade();

        // The cache is keyed on product and lot code. In mode 0 the cached entry holds the single
        // lot's own code, so a later row hits the cache only when its spreadsheet code equals that
        // code.
        LoteFabricacao cached = getLoteFabricacao(g.getItemImplantaSaldo().getProduto(), g.getLoteFabricacao().getLoteFabricacao());
        if (cached != null) {
            return cached;
        }

        // Compares the unboxed Short against 1. Any value other than 1 falls through to the
        // single-lot lookup.
        if (pesqLote == 1) {
            cached = LoteFabricacaoUtilities.findLoteFabricacao(g.getLoteFabricacao().getLoteFabricacao(), g.getItemImplantaSaldo().getProduto());
        } else {
            cached = LoteFabricacaoUtilities.findLoteUnico(g.getItemImplantaSaldo().getProduto());
        }
        if (cached != null) {
            // The first row for a product/lot pair sets the dates. Later rows for that pair get
            // the cached lot and keep those first dates.
            cached.setDataFabricacao(dataFabricacao);
            cached.setDataValidade(dataValidade);
            lotesFabricacao.add(cached);
        }
        // A lot that is not found is returned as null and not cached, so the next row with the
        // same pair searches again.
        return cached;
    }

    private LoteFabricacao getLoteFabricacao(Produto produto, String loteFabricacao) {
        for (LoteFabricacao lt : lotesFabricacao) {
            // Objects.equals lets a null lot code match another null code. The product match
            // relies on Produto.equals.
            if (lt.getProduto().equals(produto) && Objects.equals(lt.getLoteFabricacao(), loteFabricacao)) {
                return lt;
            }
        }
        return null;
    }
}
