/*
 * Edits one subdivision of a production-to-order service order inside a parent order frame, moving
 * a SubdivisaoOSProdSobEnc between the form, its tables and the object. currentObjectToScreen
 * fills the fields and tables and keeps the material-needs and event lists in fields, and
 * screenToCurrentObject rebuilds a fresh object from them. That rebuild recomputes cell
 * occupations and, depending on options, the planned hours and expected closing date, using the
 * parent's planned quantity, start date and production period. Confirm and delete hooks then
 * regenerate material needs and tell the parent to enable or disable its own data and recalculate
 * total hours. setPnlOrdemServicoProducao must therefore be called before new, save or confirm is
 * used.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.subdivisaoosprod;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.ossobencomenda.HelperOrdemServicoProdSobEnc;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.OcupCelProdColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.OcupCelProdTableModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.PrevOcupTpRecursoColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model.PrevOcupTpRecursoTableModel;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.OrdemServicoProdSobEncFrame;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.model.NecMaterialColumnModel;
import mentor.gui.frame.pcp.ordemservicoprodsobenc.model.NecMaterialTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * Base panel working as a sub-resource of the parent order frame, with hooks that run on new,
 * before and after confirm, after delete and before edit.
 */
public class SubdivisaoOSProdSobEncFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoNew, ContatoBeforeConfirm, ContatoAfterDelete, ContatoBeforeEdit {

    /**
     * Used only by gerarNecessidadeProducao to log a failure while generating material needs.
     */
    private static final TLogger logger = TLogger.get(SubdivisaoOSProdSobEncFrame.class);
    /**
     * Parent order frame that supplies the planned quantity, the planned start date and the
     * production period, and receives the enable/disable and total-hours calls; it is dereferenced
     * without a null check in several methods.
     */
    private OrdemServicoProdSobEncFrame pnlOrdemServicoProducao;

    /**
     * Kept from the loaded object and written back unchanged on save, since its text field is
     * read-only; isValidBeforeSave rejects a null value.
     */
    private ItemFormulacaoFases itemFormulacaoFase;
    /**
     * Productive phase held the same way as the formulation item; when null, getOcupacoesCelProd
     * returns an empty occupation list and validation fails.
     */
    private FaseProdutiva faseProdutiva;
    /**
     * Material-needs list carried from the loaded object to the saved one; it is shown in the
     * table only when the button is pressed, and clearScreen sets it to an empty list.
     */
    private List necessidades;
    /**
     * Event list carried unchanged between the loaded and the saved object, reset to an empty list
     * by clearScreen.
     */
    private List eventos;

    /**
     * initComponents must run first because it creates every widget; initFields and the two table
     * initialisers then configure those widgets and replace the placeholder table models.
     */
    public SubdivisaoOSProdSobEncFrame() {
        initComponents();
        initFields();
        initTable();
        initTableOcupacaoCelProd();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the layout: the toolbar on top, a header row with identifier, order number, dates
        // and barcode, and a tabbed pane holding the phase data, description, material needs, cell
        // occupations and resources.
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        lblFormulacaoFase = new ContatoLabel();
        txtFormulacaoFase = new ContatoTextField();
        lblFaseProdutiva = new ContatoLabel();
        txtFaseProdutiva = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        lblHorasNumero = new ContatoLabel();
        txtHorasExecucao = new ContatoDoubleTextField(6);
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtDescricao = new ContatoTextArea();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblNecessidades = new ContatoTable();
        btnExibirNecessidades = new ContatoButton();
        pnlOcupacaoCelulas = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblOcupacaoCelProdutivas = new ContatoTable();
        jScrollPane4 = new JScrollPane();
        tblOcupacaoRecursos = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtDataFechamento = new ContatoDateTextField();
        txtDataPrevFechamento = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtNrOrdem = new ContatoShortTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtCodigoBarras = new ContatoTextField();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        lblFormulacaoFase.setText("Formulação da Fase");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblFormulacaoFase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel5.add(txtFormulacaoFase, gridBagConstraints);

        lblFaseProdutiva.setText("Fase Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(lblFaseProdutiva, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtFaseProdutiva, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Previsão"));
        contatoPanel1.setMinimumSize(new Dimension(180, 80));
        contatoPanel1.setPreferredSize(new Dimension(180, 80));

        lblHorasNumero.setText("Horas em Número");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblHorasNumero, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtHorasExecucao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoPanel2, gridBagConstraints);

        // The phase and formulation fields and the hours-forecast box all go on this first tab.
        contatoTabbedPane1.addTab("Dados da SubOS", contatoPanel5);

        jScrollPane1.setMinimumSize(new Dimension(238, 130));
        jScrollPane1.setPreferredSize(new Dimension(238, 130));

        txtDescricao.setColumns(20);
        txtDescricao.setRows(5);
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Descrição", contatoPanel3);

        // Placeholder four-column model; initTable replaces it with the material-needs models
        // before the panel is used.
        tblNecessidades.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblNecessidades);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        // The button only fills the needs table from the held list and takes no part in the form's
        // save flow.
        btnExibirNecessidades.setIcon(new ImageIcon(getClass().getResource("/images/list.png"))); // NOI18N
        btnExibirNecessidades.setText("Exibir Necessidades");
        btnExibirNecessidades.setMinimumSize(new Dimension(149, 20));
        btnExibirNecessidades.setPreferredSize(new Dimension(149, 20));
        btnExibirNecessidades.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExibirNecessidadesActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnExibirNecessidades, new GridBagConstraints());

        contatoTabbedPane1.addTab("Necessidade Produção ", contatoPanel4);

        // Placeholder model; initTableOcupacaoCelProd installs the real occupation models.
        tblOcupacaoCelProdutivas.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblOcupacaoCelProdutivas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlOcupacaoCelulas.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Ocupação Celulas ", pnlOcupacaoCelulas);

        // Placeholder model; initTable installs the resource-type occupation models.
        tblOcupacaoRecursos.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblOcupacaoRecursos);

        contatoTabbedPane1.addTab("Recursos", jScrollPane4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel2.setText("Data Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDataFechamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtDataPrevFechamento, gridBagConstraints);

        contatoLabel3.setText("Dt. Prev. Fechamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel6.add(contatoLabel3, gridBagConstraints);

        contatoLabel6.setText("Nr. de Ordem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel6.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtNrOrdem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel6.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        contatoLabel4.setText("Código Barras");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel6.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtCodigoBarras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel6, gridBagConstraints);
    }

    /**
     * Forwards the Swing event to the parameterless handler so the event argument is dropped.
     */
    private void btnExibirNecessidadesActionPerformed(ActionEvent evt) {
        btnExibirNecessidadesActionPerformed();
    }

    /**
     * Sorts the incoming list in place by ascending order number before the base panel stores it;
     * for example, subdivisions numbered 3, 1, 2 are shown as 1, 2, 3.
     */
    @Override
    public void setList(List list) {
        Collections.sort(list, new Comparator<SubdivisaoOSProdSobEnc>() {
            @Override
            public int compare(SubdivisaoOSProdSobEnc o1, SubdivisaoOSProdSobEnc o2) {
                return o1.getNrOrdem().compareTo(o2.getNrOrdem());
            }
        });
        super.setList(list);
    }

    /**
     * Copies the current object into the form; when it is null nothing is changed. The phase field
     * shows the description of the phase's productive cell, not of the phase itself.
     */
    @Override
    public void currentObjectToScreen() {
        SubdivisaoOSProdSobEnc vo = (SubdivisaoOSProdSobEnc) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtNrOrdem.setShort(vo.getNrOrdem());
            faseProdutiva = vo.getFaseProdutiva();
            if (faseProdutiva != null) {
                txtFaseProdutiva.setText(faseProdutiva.getCelulaProdutiva().getDescricao());
            }
            itemFormulacaoFase = vo.getItemFormulacaoFases();
            if (itemFormulacaoFase != null) {
                txtFormulacaoFase.setText(itemFormulacaoFase.getFormulacaoFases().getDescricao());
            }
            txtHorasExecucao.setDouble(vo.getHorasPrevistas());
            txtDataFechamento.setCurrentDate(vo.getDataFechamento());
            txtDataPrevFechamento.setCurrentDate(vo.getDataPrevFechamento());

            // Both occupation tables are filled directly from the object's lists.
            tblOcupacaoCelProdutivas.addRows(vo.getPrevOcupCelProdutiva(), false);
            tblOcupacaoRecursos.addRows(vo.getPrevOcupTipoRecursos(), false);

            // Needs and events are only kept in fields here; the needs reach the table when the
            // user presses the display button.
            necessidades = vo.getNecessidadeProducao();
            eventos = vo.getEventosOsProdEnc();

            txtCodigoBarras.setText(vo.getCodigoBarras());
        }
    }

    /**
     * Always builds a new object instead of updating the loaded one, so anything not copied here
     * is lost; the identifier carried from the field is what links it to the stored record.
     */
    @Override
    public void screenToCurrentObject() {
        SubdivisaoOSProdSobEnc vo = new SubdivisaoOSProdSobEnc();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setItemFormulacaoFases(itemFormulacaoFase);
        vo.setFaseProdutiva(faseProdutiva);
        vo.setNrOrdem(txtNrOrdem.getShort());
        // The typed hours are set before the occupations are computed, so getOcupacoesCelProd can
        // overwrite them with the calculated value.
        vo.setHorasPrevistas(txtHorasExecucao.getDouble());
        vo.setDataFechamento(txtDataFechamento.getCurrentDate());
        vo.setNecessidadeProducao(necessidades);
        // Occupations must be computed before the closing-date step below, because the latest date
        // is taken from this list.
        vo.setPrevOcupCelProdutiva(getOcupacoesCelProd(vo));
        // The typed expected closing date is kept unless the option check that follows replaces
        // it; when the option is null or equal to 1 the typed value stands.
        vo.setDataPrevFechamento(txtDataPrevFechamento.getCurrentDate());
        // Unless the PCP options say otherwise, the expected closing date follows the latest cell occupation
        if ((StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != null
                && StaticObjects.getOpcoesPCP().getNaoAtDtPorDtSubOSSobEnc() != 1)) {
            Date max = getBean(HelperOrdemServicoProdSobEnc.class).getMaxDatePrev(vo.getPrevOcupCelProdutiva());
            vo.setDataPrevFechamento(max);
        }
        // Resource occupations come from the table as edited, and each one is pointed back at the
        // new object so the relationship follows the rebuilt instance.
        vo.setPrevOcupTipoRecursos(tblOcupacaoRecursos.getObjects());
        vo.getPrevOcupTipoRecursos().forEach(i -> i.setSubdivisaoOsSobEnc(vo));
        vo.setEventosOsProdEnc(eventos);
        vo.setCodigoBarras(txtCodigoBarras.getText());
        // Replacing currentObject makes the rebuilt instance the one that later hooks such as
        // gerarNecessidadeProducao and isValidBeforeSave read.
        currentObject = vo;
    }

    /**
     * Computes the cell occupations for the rebuilt object and returns the object's own occupation
     * list after linking each entry to it. Without a phase, it returns an empty list and leaves
     * the hours untouched.
     */
    private List<PrevOcupCelulaProdutiva> getOcupacoesCelProd(SubdivisaoOSProdSobEnc vo) {
        if (vo.getFaseProdutiva() == null) {
            return new ArrayList<>();
        }
        // The utility gets the parent's quantity, start date and period together with the phase
        // and the object, and returns a computed hour total; the occupation list read next is the
        // object's, after this call.
        double d = OrdemServicoProdSobEncUtilities.setHorasPrevistas(pnlOrdemServicoProducao.getQuantidadePrevProd(),
                vo.getFaseProdutiva(),
                vo,
                pnlOrdemServicoProducao.getDataPrevInicio(),
                pnlOrdemServicoProducao.getPeriodoProducao());
        // Each occupation needs its back-reference to the new instance, because the object was
        // created fresh in screenToCurrentObject.
        for (Object o : vo.getPrevOcupCelProdutiva()) {
            PrevOcupCelulaProdutiva p = (PrevOcupCelulaProdutiva) o;
            p.setSubdivisaoOsSobEnc(vo);
        }

        // The computed hours replace the typed ones only when the phase's routing flag equals the
        // NAO value; for any other value the hours typed in the form are kept.
        if (isEquals(vo.getFaseProdutiva().getRoteiroProducao().getNaoCalcTempoInfMan(), EnumConstantsMentorSimNao.NAO.getValue())) {
            vo.setHorasPrevistas(d);
        }
        return vo.getPrevOcupCelProdutiva();
    }

    /**
     * Returns null; this panel has no DAO of its own.
     */
    @Override
    public BaseDAO getDAO() {
        return null;
    }

    /**
     * Validates whatever screenToCurrentObject last placed in currentObject.
     */
    @Override
    public boolean isValidBeforeSave() {
        SubdivisaoOSProdSobEnc vo = (SubdivisaoOSProdSobEnc) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks the rules in order and stops at the first failure, showing its message: description
     * present, order number positive, expected closing date present, phase present, formulation
     * item present. An order number of 0 or null is rejected. Phase and formulation failures do
     * not move focus because those fields are read-only.
     */
    public boolean isValidBeforeSave(SubdivisaoOSProdSobEnc vo) {
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = vo.getNrOrdem() != null && vo.getNrOrdem() > 0;
        if (!retValue) {
            DialogsHelper.showError("Campo Nr. de Ordem é obrigatório.");
            txtNrOrdem.requestFocus();
            return false;
        }
        retValue = (vo.getDataPrevFechamento() != null);
        if (!retValue) {
            DialogsHelper.showError("Campo Data Prev. Fechamento é obrigatório.");
            txtDataPrevFechamento.requestFocus();
            return false;
        }

        retValue = (vo.getFaseProdutiva() != null);
        if (!retValue) {
            DialogsHelper.showError("Campo Fase Produtiva é obrigatório.");
            return false;
        }

        retValue = vo.getItemFormulacaoFases() != null;
        if (!retValue) {
            DialogsHelper.showError("Campo Formulação de fases é obrigatório.");
            return false;
        }

        return retValue;
    }

    /**
     * Focus starts on the expected closing date, the first editable field this panel requires.
     */
    @Override
    public void getFirstFocus() {
        txtDataPrevFechamento.requestFocus();
    }

    /**
     * Blocks creating a subdivision until the parent has a positive planned quantity, a planned
     * start date and a production period, the same values getOcupacoesCelProd and
     * gerarNecessidadeProducao later read; a quantity of 0 is refused like null.
     */
    @Override
    public void newAction() throws ExceptionService {
        if ((pnlOrdemServicoProducao.getQuantidadePrevProd() == null) || (pnlOrdemServicoProducao.getQuantidadePrevProd() <= 0)) {
            throw new ExceptionService("Primeiro informe a quantidade prevista para produção.");
        }
        if (pnlOrdemServicoProducao.getDataPrevInicio() == null) {
            throw new ExceptionService("Primeiro informe a data de previsão de início de produção.");
        }
        if (pnlOrdemServicoProducao.getPeriodoProducao() == null) {
            throw new ExceptionService("Primeiro informe periodo de produção.");
        }
    }

    public OrdemServicoProdSobEncFrame getPnlOrdemServicoProducao() {
        return pnlOrdemServicoProducao;
    }

    public void setPnlOrdemServicoProducao(OrdemServicoProdSobEncFrame pnlOrdemServicoProducao) {
        this.pnlOrdemServicoProducao = pnlOrdemServicoProducao;
    }

    /**
     * Regenerates material needs for the confirmed object, then passes the parent true only when
     * this panel's list is null or empty.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        gerarNecessidadeProducao();
        pnlOrdemServicoProducao.enableDisableDadosSubOS(getList() == null || getList().size() <= 0);
    }

    /**
     * After a delete, refreshes the parent's enable state from the remaining list and recomputes
     * the parent's total hours.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        pnlOrdemServicoProducao.enableDisableDadosSubOS(getList() == null || getList().size() <= 0);
        pnlOrdemServicoProducao.calcularHorasTotais();
    }

    /**
     * Runs before confirm with the same parent updates as after delete, using the list as it
     * stands before the confirmed object is applied.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        pnlOrdemServicoProducao.enableDisableDadosSubOS(getList() == null || getList().size() <= 0);
        pnlOrdemServicoProducao.calcularHorasTotais();
    }

    /**
     * Updates the parent's enable state before a delete, from the list as it still is; total hours
     * are recomputed only in deleteAction.
     */
    @Override
    public void deleteBeforeAction() throws ExceptionService {
        pnlOrdemServicoProducao.enableDisableDadosSubOS(getList() == null || getList().size() <= 0);
    }

    /**
     * Besides the base clearing, drops the held phase and formulation and resets both lists.
     * needsidades ends as an empty list, not null, so the display button does not skip it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        faseProdutiva = null;
        itemFormulacaoFase = null;
        necessidades = null;
        eventos = new LinkedList<>();
        necessidades = new LinkedList<>();
    }

    @Override
    public void beforeEdit() throws ExceptionService {

    }

    /**
     * Ties the toolbar to this panel. Phase, formulation and barcode are read-only because they
     * are only filled from a loaded object.
     */
    private void initFields() {
        getContatoToolbarItens1().setBasePanel(this);
        txtFaseProdutiva.setReadOnly();
        txtFormulacaoFase.setReadOnly();
        btnExibirNecessidades.setDontController();
        txtCodigoBarras.setReadOnly();
    }

    /**
     * Shows the held needs in the table; with a null list the table is left as it is.
     */
    private void btnExibirNecessidadesActionPerformed() {
        if (necessidades != null) {
            tblNecessidades.addRows(necessidades, false);
        }
    }

    /**
     * Recalculates material needs for the current object from the parent's planned quantity and
     * stores them on that object. A failure is logged and shown but not rethrown, so confirmAction
     * still goes on to update the parent.
     */
    @SuppressWarnings("unchecked")
    private void gerarNecessidadeProducao() {
        try {
            SubdivisaoOSProdSobEnc s = (SubdivisaoOSProdSobEnc) currentObject;
            List necessidade = OrdemServicoProdSobEncUtilities.gerarNecessidadeMateriais(s, pnlOrdemServicoProducao.getQuantidadePrevProd());
            s.setNecessidadeProducao(necessidade);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar a necessidade de materiais.");
        }
    }

    /**
     * Installs the real models for the needs and resource tables over the placeholders from
     * initComponents, and makes both tables editable.
     */
    private void initTable() {
        tblNecessidades.setModel(new NecMaterialTableModel(null));
        tblNecessidades.setColumnModel(new NecMaterialColumnModel());
        tblNecessidades.setReadWrite();

        tblOcupacaoRecursos.setModel(new PrevOcupTpRecursoTableModel(null));
        tblOcupacaoRecursos.setColumnModel(new PrevOcupTpRecursoColumnModel());
        tblOcupacaoRecursos.setReadWrite();
    }

    /**
     * The occupation table is made editable before its real models are set, unlike in initTable;
     * both steps happen before any rows are added.
     */
    private void initTableOcupacaoCelProd() {
        tblOcupacaoCelProdutivas.setReadWrite();
        tblOcupacaoCelProdutivas.setModel(new OcupCelProdTableModel(null));
        tblOcupacaoCelProdutivas.setColumnModel(new OcupCelProdColumnModel());
    }

    private ContatoButton btnExibirNecessidades;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblFaseProdutiva;
    private ContatoLabel lblFormulacaoFase;
    private ContatoLabel lblHorasNumero;
    private ContatoPanel pnlOcupacaoCelulas;
    private ContatoTable tblNecessidades;
    private ContatoTable tblOcupacaoCelProdutivas;
    private ContatoTable tblOcupacaoRecursos;
    private ContatoTextField txtCodigoBarras;
    private ContatoDateTextField txtDataFechamento;
    private ContatoDateTextField txtDataPrevFechamento;
    private ContatoTextArea txtDescricao;
    private ContatoTextField txtFaseProdutiva;
    private ContatoTextField txtFormulacaoFase;
    private ContatoDoubleTextField txtHorasExecucao;
    private IdentificadorTextField txtIdentificador;
    private ContatoShortTextField txtNrOrdem;

    /**
     * Exposes the toolbar, which initFields binds to this panel; replacing it through the setter
     * after construction leaves the new toolbar unbound.
     */
    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public void setContatoToolbarItens1(ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }
}
