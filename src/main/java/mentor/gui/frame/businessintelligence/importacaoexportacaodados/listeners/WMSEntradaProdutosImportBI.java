/*
 * Builds a single WMS stock entry from imported rows and saves it, creating one item and one grade
 * line for each row. onSave parses three parameters: the entry date, how the product is identified
 * and how the WMS address is identified. importarEntradas then resolves each row's address
 * (findEnd), grade and colour (findGradeCor) and batch (findLote). Each item is validated on its
 * own with validItem, and its errors are copied into valid under the row number.
 * valid.clearContainer must run before importarEntradas because row errors go into that container.
 * The finished entry is then checked by valid, and any error stops the import before beforeSave
 * and saveOrUpdate.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.WmsEndereco;
import com.touchcomp.basementor.model.vo.WmsEntradaEstoque;
import com.touchcomp.basementor.model.vo.WmsEntradaEstoqueGrade;
import com.touchcomp.basementor.model.vo.WmsEntradaEstoqueItem;
import com.touchcomp.basementor.model.vo.WmsOpcoes;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.service.impl.gradecor.ServiceGradeCorImpl;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementorservice.service.impl.wmsendereco.ServiceWmsEnderecoImpl;
import com.touchcomp.basementorservice.service.impl.wmsentradaestoque.ServiceWmsEntradaEstoqueImpl;
import com.touchcomp.basementortools.tools.date.TDate;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementorvalidator.entities.ValidMessages;
import com.touchcomp.basementorvalidator.entities.impl.wmsentradaestoque.ValidWmsEntradaEstoque;
import com.touchcomp.basementorvalidator.entities.impl.wmsentradaestoque.ValidWmsEntradaEstoqueItem;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;

public class WMSEntradaProdutosImportBI extends ImportacaoBIListener {

    ServiceWmsEnderecoImpl serviceWmsEndereco = getBean(ServiceWmsEnderecoImpl.class);
    ServiceWmsEntradaEstoqueImpl serviceWmsEntradaEstoque = getBean(ServiceWmsEntradaEstoqueImpl.class);
    ServiceLoteFabricacaoImpl serviceLoteFab = getBean(ServiceLoteFabricacaoImpl.class);
    ServiceGradeCorImpl serviceGradeCor = getBean(ServiceGradeCorImpl.class);
    ServiceProdutoImpl serviceProduto = getBean(ServiceProdutoImpl.class);
    ValidWmsEntradaEstoque valid = getBean(ValidWmsEntradaEstoque.class);
    ValidWmsEntradaEstoqueItem validItem = getBean(ValidWmsEntradaEstoqueItem.class);
    /**
     * These keys are shared between getParametrosImportacao and onSave, so they must match
     * exactly.
     */
    private final String DATA_ENTRADA = "data.entrada";
    private final String TIPO_PESQ_PRODUTO = "tipo.id.produto";
    private final String TIPO_PESQ_END_WMS = "tipo.id.cod.wms";
    /**
     * Product lookup modes dispatched in findGradeCor: 0 grade id, 1 product id, 2 barcode, 3
     * auxiliary product code.
     */
    private final Short TIPO_PESQ_PROD_ID_GRADE = 0;
    private final Short TIPO_PESQ_PROD_ID_PROD = 1;
    private final Short TIPO_PESQ_PROD_COD_BARRAS_PROD = 2;
    private final Short TIPO_PESQ_PROD_COD_AUX_PROD = 3;
    /**
     * Only this value selects lookup by description; any other address mode looks up by code.
     */
    private final Short TIPO_PESQ_DESC_END_WMS = 1;

    @Override
    public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
        System.out.println("Validando...");
    }

    @Override
    public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        try {
            valid.clearContainer();
            // Parsed with TDate.strToDate; the default set in getParametrosImportacao is today's
            // date written by TDate.dateToStr.
            Date param = TDate.strToDate(getParametroImportacao(parametros, DATA_ENTRADA).getValor());
            // Short.valueOf throws NumberFormatException on non-numeric input, which the generic
            // handler wraps with its message.
            Short tipoPesqProd = Short.valueOf(getParametroImportacao(parametros, TIPO_PESQ_PRODUTO).getValor());
            Short tipoPesqWms = Short.valueOf(getParametroImportacao(parametros, TIPO_PESQ_END_WMS).getValor());
            WmsOpcoes opcoes = StaticObjects.getWmsOpcoes();
            WmsEntradaEstoque cad = importarEntradas(objects, param, empresa, opcoes, tipoPesqProd, tipoPesqWms);
            // Row errors were added to valid inside importarEntradas, before this whole-entry
            // check.
            valid.isValidData(cad);
            if (valid.hasErrors()) {
                throw new ExceptionImportacaoBI(valid.getContainer().asString());
            }
            // beforeSave is called explicitly on the service before saveOrUpdate.
            serviceWmsEntradaEstoque.beforeSave(cad);
            serviceWmsEntradaEstoque.saveOrUpdate(cad);
        } catch (ExceptionBase ex) {
            throw new ExceptionImportacaoBI(ex.getFormattedMessage(), ex);
        } catch (Exception ex) {
            throw new ExceptionImportacaoBI(ex.getMessage(), ex);
        }
    }

    @Override
    public List<ParametroImportacao> getParametrosImportacao() {
        ParametroImportacao param1 = new ParametroImportacao();
        param1.setDescricao("Informe a Data De Entrada.");
        param1.setKey(DATA_ENTRADA);
        param1.setObrigatorio(true);
        param1.setType(Date.class);
        param1.setValor(TDate.dateToStr(new Date()));

        ParametroImportacao param2 = new ParametroImportacao();
        param2.setDescricao("Informe o Tipo de Identificacao do Produto: 0-Id. Grade Cor; 1 - Id. Produto; 2- Cod Aux. Produto");
        param2.setKey(TIPO_PESQ_PRODUTO);
        // Default product lookup is by product id (1).
        param2.setValor(String.valueOf(TIPO_PESQ_PROD_ID_PROD));
        param2.setObrigatorio(true);
        param2.setType(Short.class);

        ParametroImportacao param3 = new ParametroImportacao();
        param3.setDescricao("Informe o Tipo de Identificacao do Endereço WMS: 0-Codigo; 1 - Descricao");
        param3.setKey(TIPO_PESQ_END_WMS);
        // Default 0 means lookup by address code, because only 1 selects description.
        param3.setValor(String.valueOf(0));
        param3.setObrigatorio(true);
        param3.setType(Short.class);

        return TMethods.toList(param1, param2, param3);
    }

    @Override
    public String toString() {
        return "Importação Entrada Produtos WMS";
    }

    private WmsEntradaEstoque importarEntradas(List<Object> objects, Date dataEntrada, Empresa empresa, WmsOpcoes opcoes, Short tipoPesqProd, Short tipoPesqCodWms) throws ExceptionService, ExceptionInvalidData, ParseException, ExceptionObjNotFound {
        // All rows go into this one entry, which is marked to be effected (efetivarEntrada 1).
        WmsEntradaEstoque entrada = new WmsEntradaEstoque();
        entrada.setDataEntrada(dataEntrada);
        entrada.setDataCadastro(new Date());
        entrada.setDescricao("Importacao Dados");
        entrada.setEfetivarEntrada((short) 1);
        entrada.setEmpresa(empresa);

        for (Object obj : objects) {
            Map m = (Map) obj;
            // EXCEL_ROW is used only to label this row's validation errors.
            Long rowNumber = tryToConvert(m.get("EXCEL_ROW"), Long.class, "Campo Linha Excel.");
            String codigoProd = tryToConvert(m.get("COD_PRODUTO"), String.class, "Campo Produto.");
            String codWmsEndereco = tryToConvert(m.get("COD_WMS_ENDERECO"), String.class, "Campo Wms Endereco.");
            String loteFab = tryToConvert(m.get("LOTE_FABRICACAO"), String.class, "Campo Lote.");
            Date dataFab = tryToConvert(m.get("DATA_FABRICACAO"), Date.class, "Campo Data Fab. Lote.");
            Date dataVal = tryToConvert(m.get("DATA_VALIDADE"), Date.class, "Campo Data Val. Lote.");
            Double quantidade = tryToConvert(m.get("QUANTIDADE_TOTAL"), Double.class, "Campo Quantidade.");
            WmsEndereco end = findEnd(codWmsEndereco, tipoPesqCodWms);
            GradeCor grade = findGradeCor(codigoProd, tipoPesqProd);
            // When no grade is found, the lot stays null and the item gets no product; the item is
            // still built and validated, so the validator sees the gap.
            LoteFabricacao lote = null;

            WmsEntradaEstoqueItem item = new WmsEntradaEstoqueItem();

            if (grade != null) {
                lote = findLote(grade.getProdutoGrade().getProduto(), loteFab, dataFab, dataVal);
                item.setProduto(grade.getProdutoGrade().getProduto());
            }

            item.setWmsEndereco(end);
            item.setWmsEntradaEstoque(entrada);
            item.setQuantidadeTotal(quantidade);

            // Each item has exactly one grade line, carrying the same quantity, date, address and
            // company as the item.
            WmsEntradaEstoqueGrade wmsGrade = new WmsEntradaEstoqueGrade();
            wmsGrade.setDataEntrada(dataEntrada);
            wmsGrade.setEfetivarEntrada((short) 1);
            wmsGrade.setEmpresa(empresa);
            wmsGrade.setGradeCor(grade);
            wmsGrade.setLoteFabricacao(lote);
            wmsGrade.setWmsEndereco(end);
            wmsGrade.setWmsEntradaEstoqueItem(item);
            wmsGrade.setQuantidade(quantidade);

            // Both sides of the entry-item-grade associations are set before validation.
            entrada.getItens().add(item);
            item.getGrades().add(wmsGrade);

            validItem.isValidData(item);
            if (validItem.hasErrors()) {
                // The item's errors are folded into the entry validator under a message such as
                // "Erros da linha 7:" followed by validItem's text.
                valid.addError(new ValidMessages.Code("Erros da linha " + rowNumber + ":\n" + validItem.toString()), item);
            }
            // Cleared every row so one row's errors are not reported again on the next.
            validItem.clear();
        }

        // Returned even when rows had errors; onSave decides whether to save.
        return entrada;
    }

    /**
     * Lookup by description when the mode equals 1; any other value, including null handling
     * inside isEqualsNumber, falls through to lookup by code.
     */
    private WmsEndereco findEnd(String codigo, Short tipoPesqCodWms) {
        if (TMethods.isEqualsNumber(tipoPesqCodWms, TIPO_PESQ_DESC_END_WMS)) {
            return serviceWmsEndereco.getByDescricao(codigo);
        }
        return serviceWmsEndereco.getByCodigo(codigo);
    }

    /**
     * findOrCreateLote returns a lot for the product and lot name; the row's dates are applied
     * only when lt.getIdentificador() has no data, so a lot that already has one keeps its dates.
     */
    private LoteFabricacao findLote(Produto produto, String loteFab, Date dataFab, Date dataVal) {
        LoteFabricacao lt = serviceLoteFab.findOrCreateLote(produto, loteFab);
        if (!TMethods.isWithData(lt.getIdentificador())) {
            lt.setDataValidade(dataVal);
            lt.setDataFabricacao(dataFab);
        }
        return lt;
    }

    /**
     * Modes 0 and any unmatched mode (including 1) parse the code with Long.valueOf, which throws
     * NumberFormatException for a null or non-numeric code; mode 2 tries the grade's barcode first
     * and falls back to the product's barcode.
     */
    private GradeCor findGradeCor(String codigoProd, Short tipoPesqProd) {
        if (TMethods.isEquals(TIPO_PESQ_PROD_ID_GRADE, tipoPesqProd)) {
            return serviceGradeCor.get(Long.valueOf(codigoProd));
        } else if (TMethods.isEquals(TIPO_PESQ_PROD_COD_AUX_PROD, tipoPesqProd)) {
            return serviceGradeCor.getFirstByCodAuxProduto(codigoProd);
        } else if (TMethods.isEquals(TIPO_PESQ_PROD_COD_BARRAS_PROD, tipoPesqProd)) {
            GradeCor gc = serviceGradeCor.getByCodigoBarras(codigoProd);
            if (gc != null) {
                return gc;
            }
            return serviceGradeCor.getFirstByCodigoBarrasProduto(codigoProd);
        }
        return serviceGradeCor.getFirtByIdProduto(Long.valueOf(codigoProd));
    }
}
