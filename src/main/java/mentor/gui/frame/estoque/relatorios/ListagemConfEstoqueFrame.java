/*
 * Collects filters for a stock conference listing, checks them, and has a core service build the
 * report as a JasperPrint, which RelatorioService then exports. Each filter group pairs a check
 * box with a hidden range panel. That panel's initial and final ID fields are resolved to names by
 * a primary-key lookup on focus loss, or by a finder dialog from the Pesquisar buttons. The
 * constructor order matters: components are built first, then defaults, panel visibility,
 * listeners, disabled description fields and the current date. isValidBeforePrint and print read
 * the same fields, and print sends a bound only while its check box is on.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Localizacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.fabricante.FabricanteUtilities;
import mentor.utilities.fabricante.exceptions.FabricanteNotFoundException;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * @description Relatório Product Stock Sheet Verification
 */
public class ListagemConfEstoqueFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener {

    /**
     * Receives service failures from print and from the product, location, species, sub-species
     * and manufacturer lookups. The manufacturer not-found path logs through java.util.logging
     * instead, so those messages go to a different sink.
     */
    private TLogger logger = TLogger.get(ListagemConfEstoqueFrame.class);

    /**
     * initComponents must run first, because every later step touches fields it creates.
     * valorDefault then fills the bounds and placeholders, and initPanels hides the range panels
     * to match the unchecked boxes. addEvent adds this frame as a second listener on four check
     * boxes, and bloquearCampos disables the description fields. initFields runs last and puts
     * today's date in the date field, so isValidBeforePrint passes its required-date check unless
     * the user clears it.
     */
    public ListagemConfEstoqueFrame() {
        initComponents();
        initProperties();
        valorDefault();
        initPanels();
        addEvent();
        bloquearCampos();
        initFields();
    }

    /**
     * Writes the found product's identifier back into the ID field as well as its name. A product
     * picked in the finder dialog therefore replaces whatever was typed. Callers pass a non-null
     * product only; the null case is handled in preencherIdProdutoFinal.
     */
    private void produtoFinalToScreen(Produto produto) {
        txtProdutoFinal.setLong(produto.getIdentificador());
        txtProdutoFinalDescricao.setText(produto.getNome());
    }

    /**
     * Initial-bound counterpart of produtoFinalToScreen. Called only with a non-null product from
     * preencherIdProdutoInicial, it overwrites both the typed ID and the description.
     */
    private void produtoInicialToScreen(Produto produto) {
        txtProdutoInicial.setLong(produto.getIdentificador());
        txtProdutoInicialDescricao.setText(produto.getNome());
    }

    /**
     * Fills the final location bound from a non-null Localizacao. The ID field is rewritten so
     * print, which reads only the text fields, sends the identifier of the entity actually found.
     */
    private void produtoLocalizacaoFinalToScreen(Localizacao localizacao) {
        txtLocalizacaoFinal.setLong(localizacao.getIdentificador());
        txtDescricaoLocalizacaoFinal.setText(localizacao.getNome());
    }

    /**
     * Fills the initial location bound. Like the other ...ToScreen helpers, it is the only place
     * besides the not-found messages where the disabled description field gets its text.
     */
    private void produtoLocalizacaoInicialToScreen(Localizacao localizacao) {
        txtLocalizacaoInicial.setLong(localizacao.getIdentificador());
        txtLocalizacaoInicialDescricao.setText(localizacao.getNome());
    }

    /**
     * Fills the final species bound from the Especie returned by preencherIdEspecieFinal. The
     * argument is never null here, because that caller tests it first.
     */
    private void produtoEspecieFinalToScreen(Especie localizacao) {
        txtEspecieFinal.setLong(localizacao.getIdentificador());
        txtDescricaoEspecieFinal.setText(localizacao.getNome());
    }

    /**
     * Fills the initial species bound; called only after a successful primary-key lookup or finder
     * selection.
     */
    private void produtoEspecieInicialToScreen(Especie localizacao) {
        txtEspecieInicial.setLong(localizacao.getIdentificador());
        txtDescricaoEspecieInicial.setText(localizacao.getNome());
    }

    /**
     * Fills the initial sub-species bound from a non-null SubEspecie found by
     * preencherIdSubEspecieInicial.
     */
    private void produtoSubEspecieInicialToScreen(SubEspecie localizacao) {
        txtSubEspecieInicial.setLong(localizacao.getIdentificador());
        txtDescricaoSubEspecieInicial.setText(localizacao.getNome());
    }

    /**
     * Fills the final sub-species bound; both the ID and the read-only description are replaced
     * together, so they always name the same entity after a successful lookup.
     */
    private void produtoSubEspecieFinalToScreen(SubEspecie localizacao) {
        txtSubEspecieFinal.setLong(localizacao.getIdentificador());
        txtDescricaoSubEspecieFinal.setText(localizacao.getNome());
    }

    /**
     * Empties both the ID and the description of the final sub-species bound. An empty final bound
     * is what isValidBeforePrint treats as an open end of the range.
     */
    private void clearSubEspecieFinal() {
        txtSubEspecieFinal.clear();
        txtDescricaoSubEspecieFinal.clear();
    }

    /**
     * Disables the ten description fields so only the ID fields and the Pesquisar buttons can
     * change them. Their text comes solely from the ...ToScreen helpers, the not-found messages
     * and the placeholders in valorDefault.
     */
    private void bloquearCampos() {
        txtProdutoFinalDescricao.setEnabled(false);
        txtProdutoInicialDescricao.setEnabled(false);
        txtDescricaoLocalizacaoFinal.setEnabled(false);
        txtLocalizacaoInicialDescricao.setEnabled(false);
        txtDescricaoEspecieFinal.setEnabled(false);
        txtDescricaoEspecieInicial.setEnabled(false);
        txtDescricaoSubEspecieInicial.setEnabled(false);
        txtDescricaoSubEspecieFinal.setEnabled(false);
        txtDescricaoFabInicial.setEnabled(false);
        txtDescricaoFabFinal.setEnabled(false);
    }

    /**
     * Only the final bounds get a preset ID, 9999999; the initial bounds stay empty. With one end
     * empty, the ordering check in isValidBeforePrint is skipped until the user fills both. Each
     * description starts with a not-found placeholder until a lookup replaces it. One radio in
     * each of the four groups is selected, so print always finds a printing type, a movement type,
     * an ordering and a stock-centre type.
     */
    private void valorDefault() {
        txtProdutoFinal.setLong(9999999L);
        txtProdutoInicialDescricao.setText("Produto inexistente!");
        txtProdutoFinalDescricao.setText("Produto inexistente!");
        txtLocalizacaoFinal.setLong(9999999L);
        txtLocalizacaoInicialDescricao.setText("Localização inexistente!");
        txtDescricaoLocalizacaoFinal.setText("Localização inexistente!");
        txtEspecieFinal.setLong(9999999L);
        txtDescricaoEspecieInicial.setText("Especie inexistente!");
        txtDescricaoEspecieFinal.setText("Especie inexistente!");
        txtSubEspecieFinal.setLong(9999999L);
        txtDescricaoSubEspecieInicial.setText("Sub-Especie inexistente!");
        txtDescricaoSubEspecieFinal.setText("Sub-Especie inexistente!");
        rdbEntrada.setSelected(true);
        rdbComSaldo.setSelected(true);
        rdbIdentificador.setSelected(true);
        rdbProprio.setSelected(true);
        txtDescricaoFabInicial.setText("Fabricante inexistente!");
        txtDescricaoFabFinal.setText("Fabricante inexistente!");
        txtFabricanteFinal.setLong(9999999L);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Four button groups make each radio set exclusive. buttonGroupQuebraRelarorio holds
        // rdbEntrada and rdbSaida, buttonGroupTipoImp the three printing options,
        // buttonGroupTipoOrdenacao the three orderings, and contatoButtonGroup1 the
        // own/third-party stock-centre choice.
        buttonGroupQuebraRelarorio = new ContatoButtonGroup();
        buttonGroupTipoImp = new ContatoButtonGroup();
        buttonGroupTipoOrdenacao = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlProduto = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtProdutoInicial = new ContatoLongTextField();
        txtProdutoFinal = new ContatoLongTextField();
        txtProdutoInicialDescricao = new ContatoTextField();
        txtProdutoFinalDescricao = new ContatoTextField();
        btnProdutoInicial = new ContatoButton();
        btnProdutoFinal = new ContatoButton();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        pnlLocalizacao = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtLocalizacaoInicial = new ContatoLongTextField();
        txtLocalizacaoFinal = new ContatoLongTextField();
        txtLocalizacaoInicialDescricao = new ContatoTextField();
        txtDescricaoLocalizacaoFinal = new ContatoTextField();
        btnLocalizacaoInicial = new ContatoButton();
        btnLocalizacaoFinal = new ContatoButton();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        pnlEspecie = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtEspecieInicial = new ContatoLongTextField();
        txtEspecieFinal = new ContatoLongTextField();
        txtDescricaoEspecieInicial = new ContatoTextField();
        txtDescricaoEspecieFinal = new ContatoTextField();
        btnEspecieInicial = new ContatoButton();
        btnEspecieFinal = new ContatoButton();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        pnlSubEspecie = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtSubEspecieInicial = new ContatoLongTextField();
        txtSubEspecieFinal = new ContatoLongTextField();
        txtDescricaoSubEspecieInicial = new ContatoTextField();
        txtDescricaoSubEspecieFinal = new ContatoTextField();
        btnSubEspecieInicial = new ContatoButton();
        btnSubEspecieFinal = new ContatoButton();
        contatoLabel16 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        printReportPanel1 = new PrintReportPanel();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel9 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        contatoPanel7 = new ContatoPanel();
        rdbImprimirTodos = new ContatoRadioButton();
        rdbComSaldo = new ContatoRadioButton();
        rdbMovimento = new ContatoRadioButton();
        contatoPanel8 = new ContatoPanel();
        rdbIdentificador = new ContatoRadioButton();
        rdbCodAuxiliar = new ContatoRadioButton();
        rdbNome = new ContatoRadioButton();
        pnlFabricante = new ContatoPanel();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        txtFabricanteInicial = new ContatoLongTextField();
        txtFabricanteFinal = new ContatoLongTextField();
        txtDescricaoFabInicial = new ContatoTextField();
        txtDescricaoFabFinal = new ContatoTextField();
        btnFabInicial = new ContatoButton();
        btnFabFinal = new ContatoButton();
        contatoLabel21 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        pnlFiltrarCentroEstoque = new ContatoPanel();
        chkFiltrarCentroEstoque = new ContatoCheckBox();
        pnlCentroEstoque = new RangeEntityFinderFrame();
        pnlFiltrarEspecie = new ContatoPanel();
        chkEspecie = new ContatoCheckBox();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chkSubEspecie = new ContatoCheckBox();
        pnlFiltrarLocalizacao = new ContatoPanel();
        chkLocalizacao = new ContatoCheckBox();
        pnlFiltrarProduto = new ContatoPanel();
        chkProduto = new ContatoCheckBox();
        pnlFiltrarFabricante = new ContatoPanel();
        chkFabricante = new ContatoCheckBox();
        pnlQuebra = new ContatoPanel();
        chkQuebrar = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlObsProduto = new ContatoPanel();
        chkImprimirObsProduto = new ContatoCheckBox();
        pnlFiltrarGradeCor = new ContatoPanel();
        chkFiltrarGradeCor = new ContatoCheckBox();
        pnlGradeCor = new ContatoPanel();
        cmbGradeCor = new ContatoComboBox();
        pnlTipoCentroEstoque = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();

        // The panel's vertical order comes from the gridy values, not from the order of add calls.
        // The rows run: date at 1, product filter 2–3, grade colour 4–5, location 9–10, species
        // 11–12, stock centre 13–14, sub-species 15–16, manufacturer 17–18, then printing type 19,
        // product type 20, ordering 21, stock-centre type 22, break 25, notes 27, closing 28 and
        // the print panel at 32.
        setLayout(new java.awt.GridBagLayout());

        // Every range panel uses the same inner grid. Row 0 holds the "Inicial" labels. Row 1
        // holds the initial ID, its description spanning 11 columns and the search button in
        // column 12. Rows 2 and 3 repeat this for the final bound. The fixed 660 by 120 size keeps
        // all groups the same width.
        pnlProduto.setBorder(BorderFactory.createTitledBorder(null, "Filtros Produtos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlProduto.setMinimumSize(new java.awt.Dimension(660, 120));
        pnlProduto.setPreferredSize(new java.awt.Dimension(660, 120));

        contatoLabel1.setText("Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlProduto.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(contatoLabel2, gridBagConstraints);

        // Leaving the initial product ID field runs a lookup with the typed value. If the field
        // yields null, preencherIdProdutoInicial takes its finder branch, so the search dialog
        // opens just as it does from the button.
        txtProdutoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(txtProdutoInicial, gridBagConstraints);

        // Focus loss on the final product ID triggers the same lookup for the upper bound. Because
        // valorDefault presets 9999999, the first focus loss looks that ID up and replaces the
        // placeholder text with either a name or the not-found message.
        txtProdutoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProduto.add(txtProdutoFinal, gridBagConstraints);

        // Read-only here, and also disabled later in bloquearCampos. The description can only
        // change through lookups.
        txtProdutoInicialDescricao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(txtProdutoInicialDescricao, gridBagConstraints);

        txtProdutoFinalDescricao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(txtProdutoFinalDescricao, gridBagConstraints);

        // The search buttons call the preencher methods with null, which selects
        // FinderFrame.findOne instead of a primary-key lookup. A typed ID is therefore ignored
        // when the button is used.
        btnProdutoInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoInicial.setText("Pesquisar");
        btnProdutoInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnProdutoInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        btnProdutoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoInicial, gridBagConstraints);

        btnProdutoFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoFinal.setText("Pesquisar");
        btnProdutoFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnProdutoFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        btnProdutoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The only weighted cell in the grid is the last button. It takes all extra space, so with
        // the NORTHWEST anchors the other components stay packed at the top-left of the panel.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoFinal, gridBagConstraints);

        // Column-header labels placed beside "Inicial" and "Final". Their default or explicit
        // gridx puts them over the description column.
        contatoLabel10.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlProduto.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(contatoLabel11, gridBagConstraints);

        // Placed at row 3, directly beneath the chkProduto box at row 2. initPanels hides it, and
        // enabledDisabledPanelProduto shows it again while the box is checked.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlProduto, gridBagConstraints);

        // Same structure as the product group. Here the "Inicial"/"Final" labels span three
        // columns, and the second header label sits at gridx 3 instead of 1.
        pnlLocalizacao.setBorder(BorderFactory.createTitledBorder(null, "Filtros Localizações", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlLocalizacao.setMinimumSize(new java.awt.Dimension(660, 120));
        pnlLocalizacao.setPreferredSize(new java.awt.Dimension(660, 120));

        contatoLabel3.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlLocalizacao.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLocalizacao.add(contatoLabel4, gridBagConstraints);

        // Focus loss resolves the typed location ID. A null value opens the finder through
        // preencherIdLocalizacaoInicial.
        txtLocalizacaoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtLocalizacaoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLocalizacao.add(txtLocalizacaoInicial, gridBagConstraints);

        // Final location lookup on focus loss. The preset final value is looked up the first time
        // focus leaves the field.
        txtLocalizacaoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtLocalizacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlLocalizacao.add(txtLocalizacaoFinal, gridBagConstraints);

        txtLocalizacaoInicialDescricao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLocalizacao.add(txtLocalizacaoInicialDescricao, gridBagConstraints);

        txtDescricaoLocalizacaoFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLocalizacao.add(txtDescricaoLocalizacaoFinal, gridBagConstraints);

        // Opens the location finder regardless of the typed value, because null is passed as the
        // ID.
        btnLocalizacaoInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnLocalizacaoInicial.setText("Pesquisar");
        btnLocalizacaoInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnLocalizacaoInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        btnLocalizacaoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLocalizacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLocalizacao.add(btnLocalizacaoInicial, gridBagConstraints);

        btnLocalizacaoFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnLocalizacaoFinal.setText("Pesquisar");
        btnLocalizacaoFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnLocalizacaoFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        btnLocalizacaoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLocalizacaoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLocalizacao.add(btnLocalizacaoFinal, gridBagConstraints);

        contatoLabel12.setText("Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlLocalizacao.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLocalizacao.add(contatoLabel13, gridBagConstraints);

        // Row 10, right under chkLocalizacao at row 9. Visibility is toggled through
        // actionPerformed once addEvent has registered this frame.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlLocalizacao, gridBagConstraints);

        // Species range group. Its toggling box chkEspecie has no listener of its own in this
        // block and relies on the one added in addEvent.
        pnlEspecie.setBorder(BorderFactory.createTitledBorder(null, "Filtros Especie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlEspecie.setMinimumSize(new java.awt.Dimension(660, 120));
        pnlEspecie.setPreferredSize(new java.awt.Dimension(660, 120));

        contatoLabel5.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlEspecie.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(contatoLabel6, gridBagConstraints);

        // Initial species ID lookup on focus loss; null opens the species finder.
        txtEspecieInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEspecieInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(txtEspecieInicial, gridBagConstraints);

        // Final species ID lookup on focus loss; runs on the preset value too.
        txtEspecieFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtEspecieFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEspecie.add(txtEspecieFinal, gridBagConstraints);

        txtDescricaoEspecieInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieInicial, gridBagConstraints);

        txtDescricaoEspecieFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(txtDescricaoEspecieFinal, gridBagConstraints);

        // The species search buttons pass null, so they always open the finder dialog.
        btnEspecieInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEspecieInicial.setText("Pesquisar");
        btnEspecieInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnEspecieInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        btnEspecieInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieInicial, gridBagConstraints);

        btnEspecieFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEspecieFinal.setText("Pesquisar");
        btnEspecieFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnEspecieFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        btnEspecieFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(btnEspecieFinal, gridBagConstraints);

        contatoLabel14.setText("Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlEspecie.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEspecie.add(contatoLabel15, gridBagConstraints);

        // Row 12, under the species check box at row 11. The stock-centre rows 13–14 follow, so
        // the species block sits between location and stock centre.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEspecie, gridBagConstraints);

        // Sub-species range group; the "Inicial"/"Final" labels span two columns and the second
        // header sits at gridx 2.
        pnlSubEspecie.setBorder(BorderFactory.createTitledBorder(null, "Filtros Sub-Especie", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSubEspecie.setMinimumSize(new java.awt.Dimension(660, 120));
        pnlSubEspecie.setPreferredSize(new java.awt.Dimension(660, 120));

        contatoLabel7.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(contatoLabel8, gridBagConstraints);

        // Initial sub-species lookup on focus loss; null opens the sub-species finder.
        txtSubEspecieInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtSubEspecieInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtSubEspecieInicial, gridBagConstraints);

        // Final sub-species lookup on focus loss, including the preset value.
        txtSubEspecieFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtSubEspecieFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSubEspecie.add(txtSubEspecieFinal, gridBagConstraints);

        txtDescricaoSubEspecieInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieInicial, gridBagConstraints);

        txtDescricaoSubEspecieFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(txtDescricaoSubEspecieFinal, gridBagConstraints);

        // The search buttons open the sub-species finder because they pass null to the preencher
        // methods.
        btnSubEspecieInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnSubEspecieInicial.setText("Pesquisar");
        btnSubEspecieInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnSubEspecieInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        btnSubEspecieInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubEspecieInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieInicial, gridBagConstraints);

        btnSubEspecieFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnSubEspecieFinal.setText("Pesquisar");
        btnSubEspecieFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnSubEspecieFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        btnSubEspecieFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubEspecieFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(btnSubEspecieFinal, gridBagConstraints);

        contatoLabel16.setText("Sub-Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlSubEspecie.add(contatoLabel16, gridBagConstraints);

        contatoLabel17.setText("Sub-Especie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSubEspecie.add(contatoLabel17, gridBagConstraints);

        // Row 16, under chkSubEspecie at row 15. Toggled through actionPerformed.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlSubEspecie, gridBagConstraints);

        // printReportPanel1 fills the width of contatoPanel6. initProperties sets this frame as
        // its listener, which is how isValidBeforePrint and print come into play.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(printReportPanel1, gridBagConstraints);

        // Last row of the form. weighty 1.0 gives it the vertical slack, so the filter groups stay
        // together at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 32;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel6, gridBagConstraints);

        // The single date field at row 1. print uses it for the balance date and derives three
        // more dates from it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(txtDataInicial, gridBagConstraints);

        // The "Data" label uses default constraints apart from its top inset.
        contatoLabel9.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        // Movement type: the selected radio becomes both TIPO_INICIAL and TIPO_FINAL in print, so
        // the range always covers a single type.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Produto", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(660, 60));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(660, 60));

        buttonGroupQuebraRelarorio.add(rdbEntrada);
        rdbEntrada.setText("Entradas");
        // The action handler registered here has an empty body; the selection is read only when
        // print runs.
        rdbEntrada.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbEntradaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel5.add(rdbEntrada, gridBagConstraints);

        buttonGroupQuebraRelarorio.add(rdbSaida);
        rdbSaida.setText("Saídas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel5.add(rdbSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Impressão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel7.setMinimumSize(new java.awt.Dimension(660, 60));
        contatoPanel7.setPreferredSize(new java.awt.Dimension(660, 60));

        buttonGroupTipoImp.add(rdbImprimirTodos);
        rdbImprimirTodos.setText("Imprimir Todos");
        rdbImprimirTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbImprimirTodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel7.add(rdbImprimirTodos, gridBagConstraints);

        buttonGroupTipoImp.add(rdbComSaldo);
        rdbComSaldo.setText("Com saldo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel7.add(rdbComSaldo, gridBagConstraints);

        buttonGroupTipoImp.add(rdbMovimento);
        rdbMovimento.setText("Com movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel7.add(rdbMovimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        // Ordering group. getOrdenacao maps the choice, together with chkQuebrar, to the ORDER BY
        // text sent as ORDENACAO.
        contatoPanel8.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel8.setMinimumSize(new java.awt.Dimension(660, 60));
        contatoPanel8.setPreferredSize(new java.awt.Dimension(660, 60));

        buttonGroupTipoOrdenacao.add(rdbIdentificador);
        rdbIdentificador.setText("Identificador");
        rdbIdentificador.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbIdentificadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel8.add(rdbIdentificador, gridBagConstraints);

        buttonGroupTipoOrdenacao.add(rdbCodAuxiliar);
        rdbCodAuxiliar.setText("Cód. Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel8.add(rdbCodAuxiliar, gridBagConstraints);

        buttonGroupTipoOrdenacao.add(rdbNome);
        rdbNome.setText("Descrição Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel8.add(rdbNome, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel8, gridBagConstraints);

        // Manufacturer range group. Unlike the other groups, its focus and button handlers go
        // through FabricanteUtilities rather than Service and FinderFrame.
        pnlFabricante.setBorder(BorderFactory.createTitledBorder(null, "Filtros Fabricante", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlFabricante.setMinimumSize(new java.awt.Dimension(660, 120));
        pnlFabricante.setPreferredSize(new java.awt.Dimension(660, 120));

        contatoLabel19.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFabricante.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFabricante.add(contatoLabel20, gridBagConstraints);

        // Delegates to the no-argument overload, which skips the lookup when the field is empty or
        // not positive.
        txtFabricanteInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtFabricanteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFabricante.add(txtFabricanteInicial, gridBagConstraints);

        // Same guard as the initial field: only a positive ID is looked up.
        txtFabricanteFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtFabricanteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFabricante.add(txtFabricanteFinal, gridBagConstraints);

        txtDescricaoSubEspecieInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(txtDescricaoFabInicial, gridBagConstraints);

        txtDescricaoSubEspecieFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(txtDescricaoFabFinal, gridBagConstraints);

        // Passes null to findFabricanteInicial instead of the typed ID. The focus path, by
        // contrast, never passes null because of its guard.
        btnFabInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFabInicial.setText("Pesquisar");
        btnFabInicial.setMinimumSize(new java.awt.Dimension(109, 18));
        btnFabInicial.setPreferredSize(new java.awt.Dimension(109, 18));
        btnFabInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFabInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(btnFabInicial, gridBagConstraints);

        // Final-bound counterpart: null is passed to findFabricanteFinal.
        btnFabFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFabFinal.setText("Pesquisar");
        btnFabFinal.setMinimumSize(new java.awt.Dimension(109, 18));
        btnFabFinal.setPreferredSize(new java.awt.Dimension(109, 18));
        btnFabFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFabFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(btnFabFinal, gridBagConstraints);

        contatoLabel21.setText("Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlFabricante.add(contatoLabel21, gridBagConstraints);

        contatoLabel22.setText("Fabricante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFabricante.add(contatoLabel22, gridBagConstraints);

        // Row 18, under chkFabricante at row 17. This panel is toggled by
        // chkFabricanteActionPerformed, not by actionPerformed.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFabricante, gridBagConstraints);

        pnlFiltrarCentroEstoque.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroEstoque.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarCentroEstoque.setPreferredSize(new java.awt.Dimension(660, 35));

        // The handler for this box is empty. Showing and hiding pnlCentroEstoque is wired in
        // initPanels through addComponentToControlVisibility.
        chkFiltrarCentroEstoque.setText("Filtrar por Centro de estocagem");
        chkFiltrarCentroEstoque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarCentroEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCentroEstoque.add(chkFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCentroEstoque, gridBagConstraints);

        // Range finder for stock centres. print reads its initial and final codes, and
        // isValidBeforePrint calls its isValidInfo. initPanels limits its searches to the
        // logged-in company.
        pnlCentroEstoque.setMinimumSize(new java.awt.Dimension(660, 140));
        pnlCentroEstoque.setPreferredSize(new java.awt.Dimension(660, 140));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlCentroEstoque, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(660, 35));

        // No listener is added here; addEvent registers this frame, and actionPerformed shows or
        // hides pnlEspecie.
        chkEspecie.setText("Filtrar por Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        pnlFiltrarEspecie.add(chkEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarSubEspecie.setPreferredSize(new java.awt.Dimension(660, 35));

        // Toggled through actionPerformed after addEvent; print reads it for LEACH_SUB_ESPECIE and
        // for the sub-species bounds.
        chkSubEspecie.setText("Filtrar por Sub-Espécie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chkSubEspecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        pnlFiltrarLocalizacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarLocalizacao.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarLocalizacao.setPreferredSize(new java.awt.Dimension(660, 35));

        // Location filter box, handled in actionPerformed. When checked, print sends the location
        // bounds; otherwise it sends null for both.
        chkLocalizacao.setText("Filtrar por Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarLocalizacao.add(chkLocalizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarLocalizacao, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(660, 35));

        chkProduto.setText("Filtrar por Produto");
        // chkProduto has two listeners: this one clears the grade colour filter on uncheck, and
        // the one from addEvent toggles pnlProduto.
        chkProduto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chkProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlFiltrarFabricante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarFabricante.setPreferredSize(new java.awt.Dimension(660, 35));

        chkFabricante.setText("Filtrar por Fabricante");
        // The manufacturer box toggles its panel directly from this listener; addEvent does not
        // register it with actionPerformed.
        chkFabricante.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFabricanteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante.add(chkFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante, gridBagConstraints);

        pnlQuebra.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebra.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlQuebra.setPreferredSize(new java.awt.Dimension(660, 35));

        // When checked, getOrdenacao prefixes the location id to the ordering, and print sends the
        // flag as TIPO_REL.
        chkQuebrar.setText("Quebrar por Localização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlQuebra.add(chkQuebrar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebra, gridBagConstraints);

        // Row 28 with a larger top inset. print sends its getResult value as FECHO.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlObsProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlObsProduto.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlObsProduto.setPreferredSize(new java.awt.Dimension(660, 35));

        // Sent as IMPRIMIR_OBS_PRODUTO through isSelectedFlag.
        chkImprimirObsProduto.setText("Imprimir Observação Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlObsProduto.add(chkImprimirObsProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlObsProduto, gridBagConstraints);

        pnlFiltrarGradeCor.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarGradeCor.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarGradeCor.setPreferredSize(new java.awt.Dimension(660, 35));

        chkFiltrarGradeCor.setText("Filtrar por Grade Cor");
        // Checking the box fills the combo from the product's grades, or rejects the choice and
        // unchecks the box. See preencherComboGradeCor.
        chkFiltrarGradeCor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarGradeCorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGradeCor.add(chkFiltrarGradeCor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarGradeCor, gridBagConstraints);

        // Holds the grade colour combo. Its visibility follows chkFiltrarGradeCor through
        // addComponentToControlVisibility in initPanels.
        pnlGradeCor.setBorder(BorderFactory.createTitledBorder(null, "Grade Cor", TitledBorder.CENTER, TitledBorder.TOP));
        pnlGradeCor.setMinimumSize(new java.awt.Dimension(660, 60));
        pnlGradeCor.setPreferredSize(new java.awt.Dimension(660, 60));

        cmbGradeCor.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbGradeCor.setPreferredSize(new java.awt.Dimension(400, 20));
        pnlGradeCor.add(cmbGradeCor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlGradeCor, gridBagConstraints);

        // Own versus third-party stock centre; print turns the selected radio into the
        // tipoCentroEstoque enum value.
        pnlTipoCentroEstoque.setBorder(BorderFactory.createTitledBorder(null, "Tipo Centro Estoque", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoCentroEstoque.setMinimumSize(new java.awt.Dimension(660, 50));
        pnlTipoCentroEstoque.setPreferredSize(new java.awt.Dimension(660, 50));

        contatoButtonGroup1.add(rdbProprio);
        rdbProprio.setText("Próprio");
        pnlTipoCentroEstoque.add(rdbProprio, new GridBagConstraints());

        contatoButtonGroup1.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        pnlTipoCentroEstoque.add(rdbTerceiros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoCentroEstoque, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Lookup with the typed initial product ID. A null value routes to the finder dialog, and
     * every path ends by unchecking the grade colour filter.
     */
    private void txtProdutoInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtProdutoInicialFocusLost
        preencherIdProdutoInicial(txtProdutoInicial.getLong());
    }//GEN-LAST:event_txtProdutoInicialFocusLost

    /**
     * Lookup with the typed final product ID. It also unchecks the grade colour filter, because
     * the two product bounds may no longer be equal.
     */
    private void txtProdutoFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtProdutoFinalFocusLost
        preencherIdProdutoFinal(txtProdutoFinal.getLong());
    }//GEN-LAST:event_txtProdutoFinalFocusLost

    /**
     * Resolves the typed initial location, or opens the finder when the field gives null.
     */
    private void txtLocalizacaoInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtLocalizacaoInicialFocusLost
        preencherIdLocalizacaoInicial(txtLocalizacaoInicial.getLong());
    }//GEN-LAST:event_txtLocalizacaoInicialFocusLost

    /**
     * Resolves the typed final location, or opens the finder when the field gives null.
     */
    private void txtLocalizacaoFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtLocalizacaoFinalFocusLost
        preencherIdLocalizacaoFinal(txtLocalizacaoFinal.getLong());
    }//GEN-LAST:event_txtLocalizacaoFinalFocusLost

    /**
     * Resolves the typed initial species; null leads to the species finder.
     */
    private void txtEspecieInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtEspecieInicialFocusLost
        preencherIdEspecieInicial(txtEspecieInicial.getLong());
    }//GEN-LAST:event_txtEspecieInicialFocusLost

    /**
     * Resolves the typed final species; null leads to the species finder.
     */
    private void txtEspecieFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtEspecieFinalFocusLost
        preencherIdEspecieFinal(txtEspecieFinal.getLong());
    }//GEN-LAST:event_txtEspecieFinalFocusLost

    /**
     * Resolves the typed initial sub-species; null leads to the sub-species finder.
     */
    private void txtSubEspecieInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtSubEspecieInicialFocusLost
        preencherIdSubEspecieInicial(txtSubEspecieInicial.getLong());
    }//GEN-LAST:event_txtSubEspecieInicialFocusLost

    /**
     * Resolves the typed final sub-species; null leads to the sub-species finder.
     */
    private void txtSubEspecieFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtSubEspecieFinalFocusLost
        preencherIdSubEspecieFinal(txtSubEspecieFinal.getLong());
    }//GEN-LAST:event_txtSubEspecieFinalFocusLost

    /**
     * null selects the finder branch in preencherIdProdutoInicial, so this always opens the
     * product search dialog.
     */
    private void btnProdutoInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProdutoInicialActionPerformed
        preencherIdProdutoInicial(null);
    }//GEN-LAST:event_btnProdutoInicialActionPerformed

    /**
     * Opens the product finder for the final bound via the null argument.
     */
    private void btnProdutoFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProdutoFinalActionPerformed
        preencherIdProdutoFinal(null);
    }//GEN-LAST:event_btnProdutoFinalActionPerformed

    /**
     * Opens the location finder for the initial bound.
     */
    private void btnLocalizacaoInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLocalizacaoInicialActionPerformed
        preencherIdLocalizacaoInicial(null);
    }//GEN-LAST:event_btnLocalizacaoInicialActionPerformed

    /**
     * Opens the location finder for the final bound.
     */
    private void btnLocalizacaoFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLocalizacaoFinalActionPerformed
        preencherIdLocalizacaoFinal(null);
    }//GEN-LAST:event_btnLocalizacaoFinalActionPerformed

    /**
     * Opens the species finder for the initial bound.
     */
    private void btnEspecieInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEspecieInicialActionPerformed
        preencherIdEspecieInicial(null);
    }//GEN-LAST:event_btnEspecieInicialActionPerformed

    /**
     * Opens the species finder for the final bound.
     */
    private void btnEspecieFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEspecieFinalActionPerformed
        preencherIdEspecieFinal(null);
    }//GEN-LAST:event_btnEspecieFinalActionPerformed

    /**
     * Opens the sub-species finder for the initial bound.
     */
    private void btnSubEspecieInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSubEspecieInicialActionPerformed
        preencherIdSubEspecieInicial(null);
    }//GEN-LAST:event_btnSubEspecieInicialActionPerformed

    /**
     * Opens the sub-species finder for the final bound.
     */
    private void btnSubEspecieFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSubEspecieFinalActionPerformed
        preencherIdSubEspecieFinal(null);
    }//GEN-LAST:event_btnSubEspecieFinalActionPerformed

    private void rdbEntradaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbEntradaActionPerformed
    }//GEN-LAST:event_rdbEntradaActionPerformed

    private void rdbImprimirTodosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbImprimirTodosActionPerformed
    }//GEN-LAST:event_rdbImprimirTodosActionPerformed

    private void rdbIdentificadorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbIdentificadorActionPerformed
    }//GEN-LAST:event_rdbIdentificadorActionPerformed

    /**
     * Shows pnlFabricante while checked and hides it otherwise. Hiding keeps the typed IDs, but
     * print ignores them while unchecked.
     */
    private void chkFabricanteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFabricanteActionPerformed
        enableDisablePanelFabricante();
    }//GEN-LAST:event_chkFabricanteActionPerformed

    /**
     * Forwards to the private overload of the same name, which holds the positive-ID guard.
     */
    private void txtFabricanteInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtFabricanteInicialFocusLost
        txtFabricanteInicialFocusLost();
    }//GEN-LAST:event_txtFabricanteInicialFocusLost

    /**
     * Forwards to the private overload with the positive-ID guard for the final manufacturer.
     */
    private void txtFabricanteFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtFabricanteFinalFocusLost
        txtFabricanteFinalFocusLost();
    }//GEN-LAST:event_txtFabricanteFinalFocusLost

    /**
     * Calls findFabricanteInicial with null instead of the typed value.
     */
    private void btnFabInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFabInicialActionPerformed
        findFabricanteInicial(null);
    }//GEN-LAST:event_btnFabInicialActionPerformed

    /**
     * Calls findFabricanteFinal with null instead of the typed value.
     */
    private void btnFabFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFabFinalActionPerformed
        findFabricanteFinal(null);
    }//GEN-LAST:event_btnFabFinalActionPerformed

    private void chkFiltrarCentroEstoqueActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFiltrarCentroEstoqueActionPerformed
    }//GEN-LAST:event_chkFiltrarCentroEstoqueActionPerformed

    /**
     * Runs on both check and uncheck. preencherComboGradeCor acts only while the box is checked,
     * so unchecking leaves the combo's model as it was.
     */
    private void chkFiltrarGradeCorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFiltrarGradeCorActionPerformed
        preencherComboGradeCor();
    }//GEN-LAST:event_chkFiltrarGradeCorActionPerformed

    /**
     * The grade colour filter depends on a single selected product. Turning the product filter off
     * therefore unchecks it, which makes print send null grade colour bounds.
     */
    private void chkProdutoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkProdutoActionPerformed
        if (!chkProduto.isSelected()) {
            desabilitaGradeCor();
        }
    }//GEN-LAST:event_chkProdutoActionPerformed

    @Override
    public void print(String name, int op) {
        // 0 = imprimir todos, 1 = com saldo, 2 = com movimento
        Short tipoImp;
        // Radio state is read in a fixed order, so if neither "Com saldo" nor "Com movimento" is
        // selected, the result falls to 0.
        if (rdbComSaldo.isSelected()) {
            tipoImp = (short) 1;
        } else if (rdbMovimento.isSelected()) {
            tipoImp = (short) 2;
        } else {
            tipoImp = (short) 0;
        }

        // Every report input travels as a named attribute of this context. The names must match
        // those the conference-listing service reads.
        CoreRequestContext r = new CoreRequestContext();

        // The LEACH_ flags carry each filter's check-box state via isSelectedFlag. The matching ID
        // bounds below are null whenever the box is unchecked, so a hidden panel's leftover values
        // never reach the report.
        r.setAttribute("LEACH_PRODUTO", chkProduto.isSelectedFlag());
        r.setAttribute("LEACH_LOCALIZACAO", chkLocalizacao.isSelectedFlag());
        r.setAttribute("LEACH_ESPECIE", chkEspecie.isSelectedFlag());
        r.setAttribute("LEACH_SUB_ESPECIE", chkSubEspecie.isSelectedFlag());
        r.setAttribute("LEACH_FABRICANTE", chkFabricante.isSelectedFlag());
        // The typed IDs are sent, not the looked-up entities. An ID whose lookup failed still goes
        // to the service as a bound, and an empty field goes as whatever getLong yields.
        r.setAttribute("ID_INICIAL", (chkProduto.isSelected()) ? txtProdutoInicial.getLong() : null);
        r.setAttribute("ID_FINAL", (chkProduto.isSelected()) ? txtProdutoFinal.getLong() : null);
        // DATA_SALDO is the chosen date itself. The next three attributes come from the same date:
        // day 1 of the previous month, that month's last day, and day 1 of the chosen month. For
        // example, a date in month index 0 gives December of the previous year for both
        // previous-month values.
        r.setAttribute("DATA_SALDO", txtDataInicial.getCurrentDate());
        r.setAttribute("DATA_PRIM_DIA_MES_ANT", getDataInMesAnt(txtDataInicial.getCurrentDate()));
        r.setAttribute("DATA_ULT_DIA_MES_ANT", getDataUltMesAnt(txtDataInicial.getCurrentDate()));
        r.setAttribute("DATA_IN_MES", getDataInicioMes(txtDataInicial.getCurrentDate()));
        r.setAttribute("ID_LOCALIZACAO_INICIAL", (chkLocalizacao.isSelected()) ? txtLocalizacaoInicial.getLong() : null);
        r.setAttribute("ID_LOCALIZACAO_FINAL", (chkLocalizacao.isSelected()) ? txtLocalizacaoFinal.getLong() : null);
        // Stock-centre bounds come from the range finder panel rather than plain text fields, and
        // are null while chkFiltrarCentroEstoque is off.
        r.setAttribute("ID_CENTRO_ESTOQUE_INICIAL", (chkFiltrarCentroEstoque.isSelected()) ? pnlCentroEstoque.getIdentificadorCodigoInicial() : null);
        r.setAttribute("ID_CENTRO_ESTOQUE_FINAL", (chkFiltrarCentroEstoque.isSelected()) ? pnlCentroEstoque.getIdentificadorCodigoFinal() : null);
        r.setAttribute("ID_FABRICANTE_INICIAL", (chkFabricante.isSelected()) ? txtFabricanteInicial.getLong() : null);
        r.setAttribute("ID_FABRICANTE_FINAL", (chkFabricante.isSelected()) ? txtFabricanteFinal.getLong() : null);
        r.setAttribute("ID_ESPECIE_INICIAL", (chkEspecie.isSelected()) ? txtEspecieInicial.getLong() : null);
        r.setAttribute("ID_ESPECIE_FINAL", (chkEspecie.isSelected()) ? txtEspecieFinal.getLong() : null);
        r.setAttribute("ID_SUB_ESPECIE_INICIAL", (chkSubEspecie.isSelected()) ? txtSubEspecieInicial.getLong() : null);
        r.setAttribute("ID_SUB_ESPECIE_FINAL", (chkSubEspecie.isSelected()) ? txtSubEspecieFinal.getLong() : null);
        // The flag is sent whether or not a grade is chosen. The bounds below are filled only when
        // the box is checked and the combo has a selected item.
        r.setAttribute("LEACH_GRADE_COR", chkFiltrarGradeCor.isSelectedFlag());
        GradeCor g = (GradeCor) cmbGradeCor.getSelectedItem();
        // Both bounds get the same identifier, collapsing the range to one grade colour. GRADE_COR
        // carries that grade's colour name, and it is set only on this branch.
        if (g != null && chkFiltrarGradeCor.isSelected()) {
            r.setAttribute("ID_GRADE_COR_INICIAL", g.getIdentificador());
            r.setAttribute("ID_GRADE_COR_FINAL", g.getIdentificador());
            r.setAttribute("GRADE_COR", g.getCor().getNome());
        } else {
            // Both bounds are cleared when the filter is off or the combo is empty. GRADE_COR is
            // left unset in this case.
            r.setAttribute("ID_GRADE_COR_INICIAL", null);
            r.setAttribute("ID_GRADE_COR_FINAL", null);
        }
        // 0 = entrada, 1 = saida
        if (rdbEntrada.isSelected()) {
            // Equal bounds restrict the listing to one movement type. If neither radio were
            // selected, both attributes would stay unset; valorDefault selects Entradas so one
            // always is.
            r.setAttribute("TIPO_INICIAL", 0);
            r.setAttribute("TIPO_FINAL", 0);
        } else if (rdbSaida.isSelected()) {
            r.setAttribute("TIPO_INICIAL", 1);
            r.setAttribute("TIPO_FINAL", 1);
        }
        // The value comes from the enum's getValue. The attribute name is camelCase, unlike the
        // upper-case names used elsewhere, and the service must read it exactly so.
        if (rdbProprio.isSelected()) {
            r.setAttribute("tipoCentroEstoque", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
        } else if (rdbTerceiros.isSelected()) {
            r.setAttribute("tipoCentroEstoque", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue());
        }
        // The remaining attributes hold the printing type computed above, the ORDER BY text from
        // getOrdenacao, the break flag, the notes flag, the logged-in company's identifier, the
        // closing text and the default report parameters.
        r.setAttribute("OPCAO_IMPRESSAO", tipoImp);
        r.setAttribute("ORDENACAO", getOrdenacao());
        r.setAttribute("TIPO_REL", chkQuebrar.isSelectedFlag());
        r.setAttribute("IMPRIMIR_OBS_PRODUTO", chkImprimirObsProduto.isSelectedFlag());
        r.setAttribute("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
        r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

        try {
            // The operation name string selects the service method. The result is cast to
            // JasperPrint, and op is passed through unchanged to RelatorioService.export.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemConferenciaEstoque().execute(r, "gerarListagemConferenciaEstoque");
            // A null print is shown as an informational "no pages" message instead of being
            // exported.
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }
        } catch (ExceptionService ex) {
            // A service failure is only logged here, with no dialog shown to the user.
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Plain string concatenation, so any path separator has to come from getPathListagens or from
     * nomeRelatorio itself.
     */
    public String getReport(String nomeRelatorio) {
        return CoreReportUtil.getPathListagens() + nomeRelatorio;
    }

    /**
     * A non-null id is looked up by primary key; null opens FinderFrame.findOne, whose result may
     * be null if nothing is chosen. On null, only the description changes and the typed ID stays.
     * A lookup error is logged and shown. In every case the method ends by unchecking the grade
     * colour filter, since the product range may have changed.
     */
    public void preencherIdProdutoInicial(Long id) {
        try {
            Produto produto;
            if (id != null) {
                produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), id);
            } else {
                produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }
            if (produto != null) {
                produtoInicialToScreen(produto);
            } else {
                txtProdutoInicialDescricao.setText("Produto inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        }
        desabilitaGradeCor();
    }

    /**
     * Same flow as the initial bound, writing to the final fields. The trailing desabilitaGradeCor
     * runs even when the lookup fails, so the grade colour filter must be rechecked after any
     * product change.
     */
    public void preencherIdProdutoFinal(Long id) {
        try {
            Produto produto;
            if (id != null) {
                produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), id);
            } else {
                produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }
            if (produto != null) {
                produtoFinalToScreen(produto);
            } else {
                txtProdutoFinalDescricao.setText("Produto Final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        }
        desabilitaGradeCor();
    }

    /**
     * Same lookup pattern as the product methods, but without touching the grade colour filter. On
     * a miss the typed ID remains and print still sends it as the bound.
     */
    public void preencherIdLocalizacaoInicial(Long id) {
        try {
            Localizacao localizacao;
            if (id != null) {
                localizacao = (Localizacao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getLocalizacaoDAO(), id);
            } else {
                localizacao = (Localizacao) FinderFrame.findOne(DAOFactory.getInstance().getLocalizacaoDAO());
            }
            if (localizacao != null) {
                produtoLocalizacaoInicialToScreen(localizacao);
            } else {
                txtLocalizacaoInicialDescricao.setText("Localizacao inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a localização.");
        }
    }

    /**
     * Final-location variant; a miss writes only the description text and leaves the ID field as
     * typed.
     */
    public void preencherIdLocalizacaoFinal(Long id) {
        try {
            Localizacao localizacao;
            if (id != null) {
                localizacao = (Localizacao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getLocalizacaoDAO(), id);
            } else {
                localizacao = (Localizacao) FinderFrame.findOne(DAOFactory.getInstance().getLocalizacaoDAO());
            }
            if (localizacao != null) {
                produtoLocalizacaoFinalToScreen(localizacao);
            } else {
                txtDescricaoLocalizacaoFinal.setText("Localizacao final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a localização.");
        }
    }

    /**
     * Species lookup: primary key for a non-null id, the finder for null. Errors are logged and
     * shown, and the description reports a miss.
     */
    public void preencherIdEspecieInicial(Long id) {
        try {
            Especie especie;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieInicialToScreen(especie);
            } else {
                txtDescricaoEspecieInicial.setText("Especie inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Final-species variant of the same lookup, writing to the final species fields.
     */
    public void preencherIdEspecieFinal(Long id) {
        try {
            Especie especie;
            if (id != null) {
                especie = (Especie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEspecieDAO(), id);
            } else {
                especie = (Especie) FinderFrame.findOne(DAOFactory.getInstance().getEspecieDAO());
            }
            if (especie != null) {
                produtoEspecieFinalToScreen(especie);
            } else {
                txtDescricaoEspecieFinal.setText("Especie final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a espécie.");
        }
    }

    /**
     * Sub-species lookup for the initial bound, following the same primary-key-or-finder rule.
     */
    public void preencherIdSubEspecieInicial(Long id) {
        try {
            SubEspecie especie;
            if (id != null) {
                especie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                especie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (especie != null) {
                produtoSubEspecieInicialToScreen(especie);
            } else {
                txtDescricaoSubEspecieInicial.setText("SubEspecie inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    /**
     * Sub-species lookup for the final bound. A miss sets the description but keeps the typed ID.
     */
    public void preencherIdSubEspecieFinal(Long id) {
        try {
            SubEspecie subEspecie;

            if (id != null) {
                subEspecie = (SubEspecie) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSubEspecieDAO(), id);
            } else {
                subEspecie = (SubEspecie) FinderFrame.findOne(DAOFactory.getInstance().getSubEspecieDAO());
            }
            if (subEspecie != null) {
                produtoSubEspecieFinalToScreen(subEspecie);
            } else {
                txtDescricaoSubEspecieFinal.setText("SubEspecie final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a subespécie.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        boolean value = true;
        // The date is the only field required regardless of filters; the first failing check
        // returns false after its dialog, so later checks do not run.
        value = TextValidation.validateRequired(txtDataInicial.getCurrentDate());
        if (!value) {
            ContatoDialogsHelper.showError("Campo Data é Obrigatório!");
            txtDataInicial.requestFocus();
            return false;
        }
        // Ranges are compared only while their filter is on and both bounds are filled; an empty
        // bound leaves that end of the range open. The ordering rule is final >= initial, and
        // equal bounds are accepted.
        if (chkProduto.isSelected()) {
            // The null tests come first, so unboxing in the comparison never meets a null. For
            // example, initial 50 and final 20 fails, while initial 10 with the preset final
            // 9999999 passes.
            if (txtProdutoInicial.getLong() != null && txtProdutoFinal.getLong() != null && txtProdutoFinal.getLong() < txtProdutoInicial.getLong()) {
                ContatoDialogsHelper.showError("O Campo Produto Inicial não pode ser maior que o Campo Produto Final!");
                return false;
            }
        }
        if (chkLocalizacao.isSelected()) {
            if (txtLocalizacaoInicial.getLong() != null && txtLocalizacaoFinal.getLong() != null && txtLocalizacaoFinal.getLong() < txtLocalizacaoInicial.getLong()) {
                ContatoDialogsHelper.showError("O Campo Localização Inicial não pode ser maior que o Campo Localização Final!");
                return false;
            }
        }
        if (chkFiltrarCentroEstoque.isSelected()) {
            // The range panel decides validity itself; no message is shown here when it returns
            // false.
            if (!pnlCentroEstoque.isValidInfo()) {
                return false;
            }
        }
        if (chkEspecie.isSelected()) {
            // Same ordering rule for species IDs, checked only while chkEspecie is on.
            if (txtEspecieInicial.getLong() != null && txtEspecieFinal.getLong() != null && txtEspecieFinal.getLong() < txtEspecieInicial.getLong()) {
                ContatoDialogsHelper.showError("O Campo Especie Inicial não pode ser maior que o Campo Especie Final!");
                return false;
            }
        }
        if (chkSubEspecie.isSelected()) {
            // Same ordering rule for sub-species IDs, checked only while chkSubEspecie is on.
            if (txtSubEspecieInicial.getLong() != null && txtSubEspecieFinal.getLong() != null && txtSubEspecieFinal.getLong() < txtSubEspecieInicial.getLong()) {
                ContatoDialogsHelper.showError("O Campo Sub-Especie Inicial não pode ser maior que o Campo Sub-Especie Final!");
                return false;
            }
        }

        if (chkFabricante.isSelected()) {
            // Same ordering rule for manufacturer IDs. Grade colour needs no check here, because
            // preencherComboGradeCor already demands equal product bounds.
            if (txtFabricanteInicial.getLong() != null && txtFabricanteFinal.getLong() != null && txtFabricanteFinal.getLong() < txtFabricanteInicial.getLong()) {
                ContatoDialogsHelper.showError("O Campo Fabricante Inicial não pode ser maior que o Campo Fabricante Final!");
                return false;
            }
        }
        return true;
    }

    /**
     * The month is a 0-based calendar index. Index 0 becomes 11 with the year decreased, and any
     * other index is decreased by one; for example, index 2 becomes 1. Month, day 1 and year are
     * all set before getTime recomputes, so a source day such as 31 cannot roll over into the next
     * month. The time of day is kept from the input date.
     */
    private Date getDataInMesAnt(Date date) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(date);
        int month = g.get(GregorianCalendar.MONTH);
        int year = g.get(GregorianCalendar.YEAR);

        if (month == 0) {
            month = 11;
            year--;
        } else if (month > 11) {
            month = 1;
            year++;
        } else {
            month--;
        }
        g.set(GregorianCalendar.MONTH, month);
        g.set(GregorianCalendar.DAY_OF_MONTH, 1);
        g.set(GregorianCalendar.YEAR, year);
        return g.getTime();
    }

    /**
     * Shifts to the previous month the same way, then sets the day from
     * DateUtil.getLastDayOnMonth. month + 1 turns the 0-based index into a 1-based month number
     * for that helper; for index 2, the result is index 1 and the helper receives (year, 2). The
     * year is set first, so the helper's answer and the calendar fields refer to the same year.
     */
    private Date getDataUltMesAnt(Date date) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(date);
        int month = g.get(GregorianCalendar.MONTH);
        int year = g.get(GregorianCalendar.YEAR);

        if (month == 0) {
            month = 11;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        } else {
            month--;
        }
        g.set(GregorianCalendar.YEAR, year);
        g.set(GregorianCalendar.MONTH, month);
        g.set(GregorianCalendar.DAY_OF_MONTH, DateUtil.getLastDayOnMonth(year, month + 1));
        return g.getTime();
    }

    /**
     * Moves to day 1 of the same month, keeping the time of day. The declared return type is
     * Object, but the value is the Date from getTime.
     */
    private Object getDataInicioMes(Date date) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(date);
        g.set(GregorianCalendar.DAY_OF_MONTH, 1);
        return g.getTime();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source for the four boxes registered in addEvent. chkFabricante
        // is handled by its own listener, and other sources fall through doing nothing.
        if (e.getSource().equals(chkEspecie)) {
            enabledDisabledPanelEspecie();
        } else if (e.getSource().equals(chkLocalizacao)) {
            enabledDisabledPanelLocalizacao();
        } else if (e.getSource().equals(chkProduto)) {
            enabledDisabledPanelProduto();
        } else if (e.getSource().equals(chkSubEspecie)) {
            enabledDisabledPanelSubEspecie();
        }
    }

    private void addEvent() {
        // This frame becomes an extra listener on these boxes. chkProduto thus notifies both this
        // and its own listener, one toggling the panel and the other clearing grade colour.
        chkProduto.addActionListener(this);
        chkEspecie.addActionListener(this);
        chkLocalizacao.addActionListener(this);
        chkSubEspecie.addActionListener(this);
    }

    /**
     * Hides the five range panels so they agree with the unchecked boxes at startup. The
     * stock-centre and grade-colour panels are instead bound to their boxes through
     * addComponentToControlVisibility. The stock-centre finder only searches rows whose empresa
     * equals the logged-in company.
     */
    private void initPanels() {
        pnlProduto.setVisible(false);
        pnlEspecie.setVisible(false);
        pnlLocalizacao.setVisible(false);
        pnlSubEspecie.setVisible(false);
        pnlFabricante.setVisible(false);
        chkFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque);
        chkFiltrarGradeCor.addComponentToControlVisibility(pnlGradeCor);
        BaseFilter filter = new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa());
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(filter);
        pnlCentroEstoque.setBaseDAORestrictions(DAOFactory.getInstance().getDAOCentroEstoque(), restrictions);
    }

    /**
     * Visibility simply mirrors the box. Hiding does not clear the fields, which print ignores
     * while the box is off.
     */
    private void enabledDisabledPanelEspecie() {
        if (chkEspecie.isSelected()) {
            pnlEspecie.setVisible(true);
        } else {
            pnlEspecie.setVisible(false);
        }
    }

    /**
     * Mirrors chkLocalizacao onto the location panel's visibility; typed bounds survive a hide and
     * show.
     */
    private void enabledDisabledPanelLocalizacao() {
        if (chkLocalizacao.isSelected()) {
            pnlLocalizacao.setVisible(true);
        } else {
            pnlLocalizacao.setVisible(false);
        }
    }

    /**
     * Mirrors chkProduto onto pnlProduto. The other chkProduto listener handles the grade colour
     * side effect.
     */
    private void enabledDisabledPanelProduto() {
        if (chkProduto.isSelected()) {
            pnlProduto.setVisible(true);
        } else {
            pnlProduto.setVisible(false);
        }
    }

    /**
     * Mirrors chkSubEspecie onto the sub-species panel's visibility.
     */
    private void enabledDisabledPanelSubEspecie() {
        if (chkSubEspecie.isSelected()) {
            pnlSubEspecie.setVisible(true);
        } else {
            pnlSubEspecie.setVisible(false);
        }
    }

    /**
     * Returns an ORDER BY fragment using the aliases pr and L, which must match the query the
     * service runs. For example, with "Cód. Auxiliar" selected and chkQuebrar checked, the result
     * is "L.id_localizacao, pr.codigo_auxiliar". "Descrição Produto" falls to the pr.nome default
     * in both branches.
     */
    private String getOrdenacao() {
        if (!chkQuebrar.isSelected()) {
            if (rdbIdentificador.isSelected()) {
                return "pr.id_produto";
            } else if (rdbCodAuxiliar.isSelected()) {
                return "pr.codigo_auxiliar";
            }
            return "pr.nome";
        } else {
            if (rdbIdentificador.isSelected()) {
                return "L.id_localizacao, pr.id_produto";
            } else if (rdbCodAuxiliar.isSelected()) {
                return "L.id_localizacao, pr.codigo_auxiliar";
            }
            return "L.id_localizacao, pr.nome";
        }
    }

    /**
     * Empty, zero or negative values skip the lookup entirely, so the previous description text
     * stays in place.
     */
    private void txtFabricanteInicialFocusLost() {
        if (txtFabricanteInicial.getLong() != null && txtFabricanteInicial.getLong() > 0) {
            findFabricanteInicial(txtFabricanteInicial.getLong());
        }
    }

    /**
     * A not-found manufacturer is logged through java.util.logging and reported in the
     * description, while the ID field keeps its value. Service errors go to the TLogger and a
     * dialog. A found manufacturer overwrites both fields.
     */
    private void findFabricanteInicial(Long aLong) {
        try {
            Fabricante f = FabricanteUtilities.findFabricante(aLong);
            fabricanteInicialToScreen(f);
        } catch (FabricanteNotFoundException ex) {
            Logger.getLogger(ListagemConfEstoqueFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtDescricaoFabInicial.setText("Fabricante inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fabricante.");
        }
    }

    /**
     * Writes the manufacturer's identifier and name. Called only after findFabricante returned
     * without throwing.
     */
    private void fabricanteInicialToScreen(Fabricante f) {
        txtFabricanteInicial.setLong(f.getIdentificador());
        txtDescricaoFabInicial.setText(f.getNome());
    }

    /**
     * Guards the final manufacturer lookup the same way: only a non-null positive ID is searched.
     */
    private void txtFabricanteFinalFocusLost() {
        if (txtFabricanteFinal.getLong() != null && txtFabricanteFinal.getLong() > 0) {
            findFabricanteFinal(txtFabricanteFinal.getLong());
        }
    }

    /**
     * Final-bound version of findFabricanteInicial, with the same split between not-found and
     * service errors.
     */
    private void findFabricanteFinal(Long aLong) {
        try {
            Fabricante f = FabricanteUtilities.findFabricante(aLong);
            fabricanteFinalToScreen(f);
        } catch (FabricanteNotFoundException ex) {
            Logger.getLogger(ListagemConfEstoqueFrame.class.getName()).log(Level.SEVERE, null, ex);
            txtDescricaoFabFinal.setText("Fabricante inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fabricante.");
        }
    }

    /**
     * Fills the final manufacturer fields from a found Fabricante.
     */
    private void fabricanteFinalToScreen(Fabricante f) {
        txtFabricanteFinal.setLong(f.getIdentificador());
        txtDescricaoFabFinal.setText(f.getNome());
    }

    /**
     * Shows pnlFabricante while chkFabricante is checked. Its typed bounds stay when hidden and
     * are sent only while checked.
     */
    private void enableDisablePanelFabricante() {
        if (chkFabricante.isSelected()) {
            pnlFabricante.setVisible(true);
        } else {
            pnlFabricante.setVisible(false);
        }
    }

    private void initProperties() {
        // Registers this frame with printReportPanel1 so the report panel works with the
        // isValidBeforePrint and print implemented here.
        putClientProperty("ACCESS", -10);
        printReportPanel1.setListener(this);
    }

    private void initFields() {
        // Defaults the date to now, which is also the base for the three derived dates in print.
        txtDataInicial.setCurrentDate(new Date());
    }

    private void preencherComboGradeCor() {

        // Grade colours are offered only for one product. The product filter must be on and both
        // bounds must be non-null and equal; otherwise an error is shown and the box is unchecked.
        // For example, 15 and 15 loads that product's grades, while 15 and 20 is rejected.
        if (chkFiltrarGradeCor.isSelected()) {
            if (txtProdutoInicial.getLong() != null
                    && txtProdutoFinal.getLong() != null
                    && txtProdutoInicial.getLong().equals(txtProdutoFinal.getLong()) && chkProduto.isSelected()) {

                Produto p = null;
                try {
                    // Throws ProdutoNotFoundException or ProdutoNotActiveException for a missing
                    // or inactive product; each is caught below with its own message.
                    p = ProdutoUtilities.findProdutoPorIdentificador(txtProdutoInicial.getLong());

                    List<GradeCor> grades = GradeCorUtilities.findGradeCor(p);
                    // A null or empty grade list leaves the combo's previous model in place rather
                    // than clearing it.
                    if (grades != null && !grades.isEmpty()) {
                        cmbGradeCor.setModel(new DefaultComboBoxModel<>(grades.toArray()));
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Grades Cores para o produto: " + p.getIdentificador() + " - " + p.getNome());
                } catch (ProdutoNotFoundException ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Nenhum produto encontrado com o identificador: " + txtProdutoInicial.getLong());
                } catch (ProdutoNotActiveException ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Produto inativo com o identificador: " + txtProdutoInicial.getLong());
                }

            } else {
                DialogsHelper.showError("Para filtrar por Grade Cor o produto inicial e final devem ser iguais!");
                chkFiltrarGradeCor.setSelected(false);
            }
        }
    }

    private void desabilitaGradeCor() {
        // setSelected does not fire an ActionEvent, so chkFiltrarGradeCorActionPerformed does not
        // run. The combo keeps its items, but print ignores them while the box is unchecked.
        chkFiltrarGradeCor.setSelected(false);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnEspecieFinal;
    private ContatoButton btnEspecieInicial;
    private ContatoButton btnFabFinal;
    private ContatoButton btnFabInicial;
    private ContatoButton btnLocalizacaoFinal;
    private ContatoButton btnLocalizacaoInicial;
    private ContatoButton btnProdutoFinal;
    private ContatoButton btnProdutoInicial;
    private ContatoButton btnSubEspecieFinal;
    private ContatoButton btnSubEspecieInicial;
    private ContatoButtonGroup buttonGroupQuebraRelarorio;
    private ContatoButtonGroup buttonGroupTipoImp;
    private ContatoButtonGroup buttonGroupTipoOrdenacao;
    private ContatoCheckBox chkEspecie;
    private ContatoCheckBox chkFabricante;
    private ContatoCheckBox chkFiltrarCentroEstoque;
    /**
     * Drives the grade colour filter. It can be checked only while the product bounds are equal,
     * and any product lookup or unchecking of chkProduto clears it.
     */
    private ContatoCheckBox chkFiltrarGradeCor;
    private ContatoCheckBox chkImprimirObsProduto;
    private ContatoCheckBox chkLocalizacao;
    private ContatoCheckBox chkProduto;
    /**
     * Affects both the ORDER BY text from getOrdenacao and the TIPO_REL flag sent by print.
     */
    private ContatoCheckBox chkQuebrar;
    private ContatoCheckBox chkSubEspecie;
    /**
     * Holds GradeCor items loaded in preencherComboGradeCor. print casts the selected item to
     * GradeCor.
     */
    private ContatoComboBox cmbGradeCor;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    /**
     * Supplies the stock-centre bounds and its own validity check; searches are restricted to the
     * logged-in company in initPanels.
     */
    private RangeEntityFinderFrame pnlCentroEstoque;
    private ContatoPanel pnlEspecie;
    private ContatoPanel pnlFabricante;
    private ContatoPanel pnlFiltrarCentroEstoque;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarFabricante;
    private ContatoPanel pnlFiltrarGradeCor;
    private ContatoPanel pnlFiltrarLocalizacao;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlGradeCor;
    private ContatoPanel pnlLocalizacao;
    private ContatoPanel pnlObsProduto;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlQuebra;
    private ContatoPanel pnlSubEspecie;
    private ContatoPanel pnlTipoCentroEstoque;
    /**
     * Its listener is this frame, set in initProperties.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCodAuxiliar;
    private ContatoRadioButton rdbComSaldo;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbIdentificador;
    private ContatoRadioButton rdbImprimirTodos;
    private ContatoRadioButton rdbMovimento;
    private ContatoRadioButton rdbNome;
    private ContatoRadioButton rdbProprio;
    private ContatoRadioButton rdbSaida;
    private ContatoRadioButton rdbTerceiros;
    /**
     * Required by isValidBeforePrint, and source of DATA_SALDO plus the derived month dates in
     * print.
     */
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoEspecieFinal;
    private ContatoTextField txtDescricaoEspecieInicial;
    private ContatoTextField txtDescricaoFabFinal;
    private ContatoTextField txtDescricaoFabInicial;
    private ContatoTextField txtDescricaoLocalizacaoFinal;
    private ContatoTextField txtDescricaoSubEspecieFinal;
    private ContatoTextField txtDescricaoSubEspecieInicial;
    private ContatoLongTextField txtEspecieFinal;
    private ContatoLongTextField txtEspecieInicial;
    private ContatoLongTextField txtFabricanteFinal;
    private ContatoLongTextField txtFabricanteInicial;
    private ContatoLongTextField txtLocalizacaoFinal;
    private ContatoLongTextField txtLocalizacaoInicial;
    private ContatoTextField txtLocalizacaoInicialDescricao;
    private ContatoLongTextField txtProdutoFinal;
    private ContatoTextField txtProdutoFinalDescricao;
    private ContatoLongTextField txtProdutoInicial;
    private ContatoTextField txtProdutoInicialDescricao;
    private ContatoLongTextField txtSubEspecieFinal;
    private ContatoLongTextField txtSubEspecieInicial;
    // End of variables declaration//GEN-END:variables

}
