/*
 * Builds the note for the goods going back. The user reviews the fiscal model of each item, which
 * is filled by default from the product, the client or supplier unit, and the nature of operation
 * of the return. The items come from the source documents' live lists, taken from the return
 * object in the wizard's params. On a forward close, the code makes either an own note or a
 * third-party note from those items, their grids and the typed dates, and puts it in the return's
 * output. The other kind of note is set to null there. The chosen models live in a map keyed by
 * item, which the table reads and writes.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.VODocumentoDevModeloFiscalColumnModel;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Step of the return wizard that makes the return note of the items going back: the own note the
 * company issues (tipo de nota 0) or the third-party note the client issued (tipo de nota 1, with
 * its number and series), with the fiscal model of each item. The note is kept in the return's
 * output and saved with the return at the end of the wizard.
 */
public class NotaPropriaTercDevolucaoFrame extends JPanel implements WizardInterface, AfterShow {

    private static final TLogger logger = TLogger.get(NotaPropriaTercDevolucaoFrame.class);

    private HashMap params;
    private VODevolucaoComprasVendas voDevolucaoComprasVendas;
    /**
     * Fiscal model chosen for each item. It is cleared only when a different return object
     * arrives, so choices survive moving back and forth through the wizard.
     */
    private final Map<VODocumentoItem, ModeloFiscal> modelosFiscais = new HashMap<>();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataEntradaSaida = new ContatoDateTextField();
    private final ContatoIntegerTextField txtNumeroNota = new ContatoIntegerTextField();
    private final ContatoTextField txtSerie = new ContatoTextField();
    /**
     * Holds the number and series fields; showPanel shows it only for third-party notes.
     */
    private final ContatoPanel pnlTerceiros = new ContatoPanel(new FlowLayout());
    private final ContatoTable tblItens = new ContatoTable();

    public NotaPropriaTercDevolucaoFrame() {
        setLayout(new BorderLayout());
        ContatoPanel pnlCabecalho = new ContatoPanel(new FlowLayout());
        pnlCabecalho.add(new ContatoLabel("Data Emissão"));
        pnlCabecalho.add(txtDataEmissao);
        pnlCabecalho.add(new ContatoLabel("Data Entrada/Saída"));
        pnlCabecalho.add(txtDataEntradaSaida);
        txtSerie.setPreferredSize(new Dimension(60, 25));
        txtNumeroNota.setPreferredSize(new Dimension(100, 25));
        pnlTerceiros.add(new ContatoLabel("Número da nota"));
        pnlTerceiros.add(txtNumeroNota);
        pnlTerceiros.add(new ContatoLabel("Série"));
        pnlTerceiros.add(txtSerie);
        pnlCabecalho.add(pnlTerceiros);
        add(pnlCabecalho, BorderLayout.NORTH);
        add(new JScrollPane(tblItens), BorderLayout.CENTER);
    }

    @Override
    public void afterShow() {
        // Both dates start as the current date; the user may change them before moving on.
        txtDataEmissao.setCurrentDate(new Date());
        txtDataEntradaSaida.setCurrentDate(new Date());
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        params = parameters;
        VODevolucaoComprasVendas vo = (VODevolucaoComprasVendas) params.get("voDevolucaoComprasVendas");
        // Compares by reference, so the same return object shown again keeps the models already
        // chosen.
        if (vo != voDevolucaoComprasVendas) {
            voDevolucaoComprasVendas = vo;
            modelosFiscais.clear();
        }
        pnlTerceiros.setVisible(isNotaTerceiros());
        // Number and series are cleared only while no third-party note has been made; after one
        // exists, returning to this step keeps what was typed.
        if (isNotaTerceiros() && vo.getOut().getNotaTerceirosGerada() == null) {
            txtNumeroNota.clear();
            txtSerie.clear();
        }
        // Reads the documents' live lists, which the items step leaves holding only items with a
        // quantity to return.
        List itens = new ArrayList();
        for (VODocumento doc : vo.getNotasOrigem()) {
            itens.addAll(doc.getItens());
        }
        for (Object i : itens) {
            // Looks up a default only for items without a model. When getModeloFiscalPadrao
            // returns null, computeIfAbsent stores nothing, so the lookup runs again the next time
            // the step is shown.
            modelosFiscais.computeIfAbsent((VODocumentoItem) i, this::getModeloFiscalPadrao);
        }
        tblItens.setModel(new ModeloFiscalItemTableModel(itens));
        tblItens.setColumnModel(new VODocumentoDevModeloFiscalColumnModel(vo.getParams()));
        tblItens.setReadWrite();
    }

    private boolean isNotaTerceiros() {
        return ToolMethods.isEquals(voDevolucaoComprasVendas.getParams().getTipoNota(), (short) 1);
    }

    /**
     * The first fiscal model that applies to the product for the client (or supplier) and the
     * nature of operation of the return; none when no model applies.
     */
    private ModeloFiscal getModeloFiscalPadrao(VODocumentoItem item) {
        VODevolucaoComprasVendas.Params p = voDevolucaoComprasVendas.getParams();
        try {
            // Uses the client unit when one is set, and otherwise the supplier unit. Only the
            // first model returned is used.
            List<ModeloFiscal> modelos = p.getUnidadeFatCliente() != null
                    ? Context.get(HelperModeloFiscal.class).getModelosFiscais(item.getProduto(), p.getUnidadeFatCliente(), p.getNaturezaOperacao(), StaticObjects.getLogedEmpresa())
                    : Context.get(HelperModeloFiscal.class).getModelosFiscais(item.getProduto(), p.getUnidadeFatFornecedor(), p.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
            return modelos == null || modelos.isEmpty() ? null : modelos.get(0);
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Commits a model being chosen, so the note is built with it.
        if (tblItens.isEditing()) {
            tblItens.getCellEditor().stopCellEditing();
        }
        // Each forward close builds a new note, replacing any note from an earlier pass. Exactly
        // one of the two output notes is set, so switching the note type never leaves both.
        if (action == 1) {
            if (isNotaTerceiros()) {
                voDevolucaoComprasVendas.getOut().setNotaPropriaGerada(null);
                voDevolucaoComprasVendas.getOut().setNotaTerceirosGerada(criarNotaTerceiros());
            } else {
                voDevolucaoComprasVendas.getOut().setNotaTerceirosGerada(null);
                voDevolucaoComprasVendas.getOut().setNotaPropriaGerada(criarNotaPropria());
            }
        }
        return params;
    }

    /**
     * The own return note, not yet numbered: numbering and sending are done as for every own
     * note, in the company's current NF-e issue period.
     */
    private NotaFiscalPropria criarNotaPropria() {
        VODevolucaoComprasVendas.Params p = voDevolucaoComprasVendas.getParams();
        NotaFiscalPropria nf = new NotaFiscalPropria();
        nf.setEmpresa(voDevolucaoComprasVendas.getOut().getEmpresa());
        nf.setDataCadastro(new Date());
        nf.setDataEmissaoNota(txtDataEmissao.getCurrentDate());
        nf.setDataEntradaSaida(txtDataEntradaSaida.getCurrentDate());
        nf.setStatus((short) 0);
        nf.setUnidadeFatCliente(p.getUnidadeFatCliente());
        nf.setNaturezaOperacao(p.getNaturezaOperacao());
        nf.setModeloDocFiscal(p.getNaturezaOperacao().getModeloDocFiscal());
        // Takes the company's NF-e period with the latest start date that is on or before the
        // emission date. With no such period, the result is null.
        nf.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) CoreBdUtil.getInstance().getSession()
                .createQuery("from PeriodoEmissaoNFe p where p.empresa = :empresa and p.dataInicial <= :data order by p.dataInicial desc")
                .setParameter("empresa", nf.getEmpresa())
                .setParameter("data", nf.getDataEmissaoNota())
                .setMaxResults(1)
                .uniqueResult());
        nf.setValoresNfPropria(new ValoresNfPropria());
        // One note item per item left in the source documents, with one grid per remaining grid.
        for (VODocumento doc : voDevolucaoComprasVendas.getNotasOrigem()) {
            for (Object o : doc.getItens()) {
                VODocumentoItem vi = (VODocumentoItem) o;
                ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
                item.setNotaFiscalPropria(nf);
                item.setProduto(vi.getProduto());
                item.setUnidadeMedida(vi.getProduto().getUnidadeMedida());
                item.setValorUnitario(vi.getValorUnitario());
                item.setCentroEstoque(getCentroEstoque(vi));
                item.setModeloFiscal(modelosFiscais.get(vi));
                item.setClassificacaoVendas(p.getClassificacaoVendas());
                // Total quantity is the sum of the grids' quantities. Example: grids of 2.0 and
                // 3.0 at unit value 10.0 give a quantidadeTotal of 5.0 and a vrProduto of 50.0.
                double quantidade = 0.0;
                for (Object g : vi.getGrades()) {
                    VODocumentoItemGrade vg = (VODocumentoItemGrade) g;
                    GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
                    grade.setItemNotaFiscalPropria(item);
                    grade.setGradeCor(vg.getGradeCor());
                    grade.setLoteFabricacao(vg.getLoteFabricacao());
                    grade.setQuantidade(vg.getQuantidadeDevolver());
                    grade.setEmpresa(nf.getEmpresa());
                    grade.setCentroEstoque(item.getCentroEstoque());
                    // Entry or exit of each grid follows the nature of operation of the return.
                    grade.setEntradaSaida(p.getNaturezaOperacao().getEntradaSaida());
                    grade.setMovimentacaoFisica((short) 1);
                    item.getGradesNotaFiscalPropria().add(grade);
                    quantidade += vg.getQuantidadeDevolver();
                }
                item.setQuantidadeTotal(quantidade);
                item.setVrProduto(quantidade * nvl(vi.getValorUnitario()));
                // Items are numbered 1, 2, 3 and so on in the order they are added, across all
                // source documents.
                item.setNumeroItem(nf.getItensNotaPropria().size() + 1);
                nf.getItensNotaPropria().add(item);
            }
        }
        // Runs after every item is added, so the note totals include all of them.
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(nf);
        return nf;
    }

    /**
     * The return note the client issued, entered as a third-party note of the client's supplier
     * unit (made in the step of the person), with the access key told in the first step.
     */
    private NotaFiscalTerceiros criarNotaTerceiros() {
        VODevolucaoComprasVendas.Params p = voDevolucaoComprasVendas.getParams();
        NaturezaOperacao natureza = p.getNaturezaOperacao();
        NotaFiscalTerceiros nf = new NotaFiscalTerceiros();
        nf.setEmpresa(voDevolucaoComprasVendas.getOut().getEmpresa());
        nf.setDataCadastro(new Date());
        nf.setDataEmissao(txtDataEmissao.getCurrentDate());
        nf.setDataEntrada(txtDataEntradaSaida.getCurrentDate());
        nf.setNumeroNota(txtNumeroNota.getInteger());
        nf.setSerie(txtSerie.getText());
        nf.setChaveNFE(p.getChaveNFe());
        nf.setModeloDocFiscal(natureza.getModeloDocFiscal());
        nf.setUnidadeFatFornecedor(p.getUnidadeFatFornecedor());
        nf.setValoresNfTerceiros(new ValoresNfTerceiros());
        for (VODocumento doc : voDevolucaoComprasVendas.getNotasOrigem()) {
            for (Object o : doc.getItens()) {
                VODocumentoItem vi = (VODocumentoItem) o;
                ItemNotaTerceiros item = new ItemNotaTerceiros();
                item.setNotaFiscalTerceiros(nf);
                item.setProduto(vi.getProduto());
                item.setUnidadeMedida(vi.getProduto().getUnidadeMedida());
                item.setValorUnitario(vi.getValorUnitario());
                item.setCentroEstoque(getCentroEstoque(vi));
                item.setModeloFiscal(modelosFiscais.get(vi));
                item.setNaturezaOperacao(natureza);
                // A conversion factor of 1.0 keeps quantities in the product's own unit, which is
                // the unit set on the item just above.
                item.setFatorConversao(1.0);
                double quantidade = 0.0;
                for (Object g : vi.getGrades()) {
                    VODocumentoItemGrade vg = (VODocumentoItemGrade) g;
                    GradeItemNotaTerceiros grade = new GradeItemNotaTerceiros();
                    grade.setItemNotaTerceiros(item);
                    grade.setGradeCor(vg.getGradeCor());
                    grade.setLoteFabricacao(vg.getLoteFabricacao());
                    grade.setQuantidade(vg.getQuantidadeDevolver());
                    grade.setFatorConversao(1.0);
                    item.getGrade().add(grade);
                    quantidade += vg.getQuantidadeDevolver();
                }
                item.setQuantidadeTotal(quantidade);
                item.setVrProduto(quantidade * nvl(vi.getValorUnitario()));
                item.setNumeroItem(nf.getItemNotaTerceiros().size() + 1);
                nf.getItemNotaTerceiros().add(item);
            }
        }
        // Totals are computed into the note's values object from the full item list, after the
        // loop.
        CoreUtilityFactory.getUtilityNotaFiscalTerceiros().calcularTotalizadores(nf.getValoresNfTerceiros(), nf.getItemNotaTerceiros(), null);
        return nf;
    }

    /**
     * The goods go back to the stock centre they left from; NFC-e items keep none.
     */
    private CentroEstoque getCentroEstoque(VODocumentoItem item) {
        // Picks the stock centre of the source record according to its type; any other source type
        // gives null.
        Object source = item.getSource();
        if (source instanceof ItemNotaFiscalPropria) {
            return ((ItemNotaFiscalPropria) source).getCentroEstoque();
        } else if (source instanceof ItemNotaTerceiros) {
            return ((ItemNotaTerceiros) source).getCentroEstoque();
        } else if (source instanceof ItemPedido) {
            return ((ItemPedido) source).getCentroEstoque();
        }
        return null;
    }

    /**
     * Treats a missing value as zero; for example, an item with no unit value gets a vrProduto of
     * 0.0.
     */
    private static double nvl(Double d) {
        return d == null ? 0.0 : d;
    }

    /**
     * Sums the item's grid quantities for the table's quantity column, with a null quantity
     * counted as 0.0.
     */
    private static double quantidadeDevolver(VODocumentoItem item) {
        double q = 0.0;
        for (Object g : item.getGrades()) {
            q += nvl(((VODocumentoItemGrade) g).getQuantidadeDevolver());
        }
        return q;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        if (tblItens.isEditing()) {
            tblItens.getCellEditor().stopCellEditing();
        }
        // Checks run in order: both dates, then number and series for a third-party note, then a
        // model for every row. The first failure shows its message and stops.
        if (txtDataEmissao.getCurrentDate() == null || txtDataEntradaSaida.getCurrentDate() == null) {
            DialogsHelper.showError("Informe as datas de emissão e de entrada/saída da nota.");
            return false;
        }
        if (isNotaTerceiros() && (txtNumeroNota.getInteger() == null || txtSerie.getText() == null || txtSerie.getText().trim().isEmpty())) {
            DialogsHelper.showError("Informe o número e a série da nota de devolução emitida pelo cliente.");
            return false;
        }
        // Checks the rows in table order, so the message names the first product still without a
        // model.
        for (Object o : tblItens.getObjects()) {
            if (modelosFiscais.get(o) == null) {
                DialogsHelper.showError("Informe o Modelo Fiscal do produto " + ((VODocumentoItem) o).getProduto().getNome() + ".");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    /**
     * Needs showPanel to have run first, because isNotaTerceiros reads the params of the return
     * object.
     */
    @Override
    public String getDescription() {
        return isNotaTerceiros() ? "Nota de Terceiros de Devolução" : "Nota Própria de Devolução";
    }

    /**
     * One row per item going back; only the fiscal model (column 3) is edited.
     */
    private class ModeloFiscalItemTableModel extends StandardTableModel {

        ModeloFiscalItemTableModel(List itens) {
            super(itens);
        }

        @Override
        public int getColumnCount() {
            // Identifier, auxiliary code, name, fiscal model and quantity to return; this count
            // must match the column model set in showPanel.
            return 5;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 3;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            VODocumentoItem item = (VODocumentoItem) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return item.getProduto().getIdentificador();
                case 1:
                    return item.getProduto().getCodigoAuxiliar();
                case 2:
                    return item.getProduto().getNome();
                case 3:
                    return modelosFiscais.get(item);
                case 4:
                    return quantidadeDevolver(item);
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // Stores only ModeloFiscal values. Any other value, null included, is ignored, and the
            // item keeps its previous model.
            if (columnIndex == 3 && aValue instanceof ModeloFiscal) {
                modelosFiscais.put((VODocumentoItem) getObject(rowIndex), (ModeloFiscal) aValue);
            }
        }
    }
}
