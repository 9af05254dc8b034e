/*
 * Swing editing screen for a TerminoTrabalhadorSemVinculo record: a collaborator, termination and
 * payment dates, a dismissal reason, a table of event items, INSS and IRRF tax fields with totals,
 * and a table of Rubricas2299 rows. The constructor builds the widgets and then swaps the
 * placeholder table models for the real ones, and afterShow fills the reason combo from the
 * database. Data moves between the widgets and the inherited currentObject through
 * screenToCurrentObject and currentObjectToScreen, and the calculation, manual-tax and save paths
 * all go through that round trip. confirmAction computes taxes and rubrics on the object before
 * sending it to the "salvarTerminoTSV" service operation. deleteAction sends it to
 * "excluirRescisao".
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocMotivoDesligamentoTSV;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemTerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.Rubricas2299;
import com.touchcomp.basementor.model.vo.TerminoTrabalhadorSemVinculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.eventocolaborador.CompEventoColaboradorBase;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.terminotrabalhadorsemvinculo.ValidTerminoTrabalhadorSemVinculo;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.frame.rh.recisao.model.EventosTerminoTSVColumnModel;
import mentor.gui.frame.rh.recisao.model.EventosTerminoTSVTableModel;
import mentor.gui.frame.rh.recisao.model.Rubricas2299ColumnModel;
import mentor.gui.frame.rh.recisao.model.Rubricas2299TableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.recisao.TerminoContratoTSVUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.esocial.colaborador.desligamento.UtilityCalculoRubricas2299Autonomos;

/**
 * Implements OptionMenuClass so the frame can offer its own menu entries, here a single one that
 * opens the eSocial events dialog for the loaded record.
 */
public class TerminoContratoTSVFrame extends BasePanel implements OptionMenuClass {

    /**
     * Used only by the error paths of afterShow, calcularImpostoTSV and alterarImpostoManual,
     * which log the exception before showing its message to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * No widget shows the update timestamp, so it is kept here. currentObjectToScreen stores it
     * and screenToCurrentObject writes it into the freshly built VO; without this field every
     * rebuilt VO would lose the value it was loaded with.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order matters: initTable and inicializarTabelaRubricasEsocial configure tblEventos and
     * tblRubricas, which only exist once initComponents has created them, and they replace the
     * placeholder DefaultTableModels set there.
     */
    public TerminoContratoTSVFrame() {
        initComponents();
        initTable();
        inicializarTabelaRubricasEsocial();
    }

    /**
     * Creates every widget and places it with GridBagLayout. The top rows hold the header, the
     * collaborator finder, three labels on row 3 and their fields on row 4. Below them a tab pane
     * holds the events, taxes and rubrics tabs.
     */
    private void initComponents() {

        contatoDateTextField1 = new ContatoDateTextField();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtDataTermino = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        cmbMotivoDesligamento = new ContatoComboBox();
        tabbed = new ContatoTabbedPane();
        pnlEventosRescisao = new ContatoPanel();
        btnRemoverFixo = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblEventos = new ContatoTable();
        btnAddEventoFixo = new ContatoButton();
        pnlImpostos = new ContatoPanel();
        pnlInss2 = new ContatoPanel();
        txtBcInss = new ContatoDoubleTextField();
        contatoLabel36 = new ContatoLabel();
        contatoLabel37 = new ContatoLabel();
        txtAliqInss = new ContatoDoubleTextField();
        contatoLabel38 = new ContatoLabel();
        txtVlrInss = new ContatoDoubleTextField();
        pnlInss11 = new ContatoPanel();
        lblCodigo40 = new ContatoLabel();
        lblCodigo41 = new ContatoLabel();
        lblCodigo42 = new ContatoLabel();
        txtBcInss13 = new ContatoDoubleTextField();
        txtAliquotaInss13 = new ContatoDoubleTextField();
        txtValorInss13 = new ContatoDoubleTextField();
        pnlInss9 = new ContatoPanel();
        lblCodigo31 = new ContatoLabel();
        lblCodigo32 = new ContatoLabel();
        lblCodigo33 = new ContatoLabel();
        txtVlrLiquido = new ContatoDoubleTextField();
        txtProventos = new ContatoDoubleTextField();
        txtDescontos = new ContatoDoubleTextField();
        pnlInss7 = new ContatoPanel();
        lblCodigo27 = new ContatoLabel();
        lblCodigo28 = new ContatoLabel();
        lblCodigo29 = new ContatoLabel();
        txtBcIrrf = new ContatoDoubleTextField();
        txtAliquotaIrrf = new ContatoDoubleTextField();
        txtValorIrrf = new ContatoDoubleTextField();
        pnlInss10 = new ContatoPanel();
        lblCodigo37 = new ContatoLabel();
        lblCodigo38 = new ContatoLabel();
        lblCodigo39 = new ContatoLabel();
        txtBcIrrf13 = new ContatoDoubleTextField();
        txtAliquotaIrrf13 = new ContatoDoubleTextField();
        txtValorIrrf13 = new ContatoDoubleTextField();
        contatoPanel10 = new ContatoPanel();
        lblCodigo36 = new ContatoLabel();
        txtNrDepIrrf = new ContatoShortTextField();
        chcAlterarImpostoManual = new ContatoCheckBox();
        btnCalcularImpostos = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        // Built through createTableRubricas rather than a plain constructor so the table carries
        // the row-colouring renderer defined there.
        tblRubricas = createTableRubricas();
        contatoLabel4 = new ContatoLabel();
        txtDataPagamento = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(pnlColaborador, gridBagConstraints);

        // This label sits in column 1 above txtDataPagamento (added at the end of this method).
        // The termination date field goes in column 0 under the "Data Termino" label, which is
        // also added near the end.
        contatoLabel2.setText("Data Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataTermino, gridBagConstraints);

        contatoLabel1.setText("Motivo Desligamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel1, gridBagConstraints);

        cmbMotivoDesligamento.setMinimumSize(new Dimension(450, 25));
        cmbMotivoDesligamento.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(cmbMotivoDesligamento, gridBagConstraints);

        tabbed.setMinimumSize(new Dimension(100, 100));
        tabbed.setPreferredSize(new Dimension(1000, 700));

        btnRemoverFixo.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverFixo.setText("Remover Evento");
        btnRemoverFixo.setMaximumSize(new Dimension(140, 20));
        btnRemoverFixo.setMinimumSize(new Dimension(140, 20));
        btnRemoverFixo.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlEventosRescisao.add(btnRemoverFixo, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(500, 500));
        jScrollPane4.setPreferredSize(new Dimension(500, 300));

        // Placeholder model only; initTable replaces both the model and the column model as soon
        // as this method returns.
        tblEventos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblEventos.setMinimumSize(new Dimension(100, 100));
        tblEventos.setPreferredScrollableViewportSize(new Dimension(550, 550));
        jScrollPane4.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlEventosRescisao.add(jScrollPane4, gridBagConstraints);

        btnAddEventoFixo.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAddEventoFixo.setText("Adicionar Evento");
        btnAddEventoFixo.setMaximumSize(new Dimension(140, 20));
        btnAddEventoFixo.setMinimumSize(new Dimension(140, 20));
        btnAddEventoFixo.setPreferredSize(new Dimension(140, 20));
        // Clicking runs buscarEvento through btnAddEventoFixoActionPerformed to pick event types
        // and append new items to tblEventos.
        btnAddEventoFixo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddEventoFixoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlEventosRescisao.add(btnAddEventoFixo, gridBagConstraints);

        // First tab: the event items the user chooses for the termination, with their add and
        // remove buttons above the table.
        tabbed.addTab("Eventos Rescisão", pnlEventosRescisao);

        pnlInss2.setBorder(BorderFactory.createTitledBorder("INSS"));
        pnlInss2.setMinimumSize(new Dimension(300, 160));
        pnlInss2.setPreferredSize(new Dimension(300, 160));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss2.add(txtBcInss, gridBagConstraints);

        contatoLabel36.setText("Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        pnlInss2.add(contatoLabel36, gridBagConstraints);

        contatoLabel37.setText("Aliq.Inss ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        pnlInss2.add(contatoLabel37, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss2.add(txtAliqInss, gridBagConstraints);

        contatoLabel38.setText("Vlr Inss ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        pnlInss2.add(contatoLabel38, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss2.add(txtVlrInss, gridBagConstraints);

        pnlInss11.setBorder(BorderFactory.createTitledBorder("INSS 13º"));
        lblCodigo40.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss11.add(lblCodigo40, gridBagConstraints);

        lblCodigo41.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss11.add(lblCodigo41, gridBagConstraints);

        lblCodigo42.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss11.add(lblCodigo42, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlInss11.add(txtBcInss13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss11.add(txtAliquotaInss13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss11.add(txtValorInss13, gridBagConstraints);

        // The INSS 13º sub-panel is nested inside the INSS panel, on its row 2 across all three
        // columns, under the regular base, rate and value fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlInss2.add(pnlInss11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlImpostos.add(pnlInss2, gridBagConstraints);

        pnlInss9.setBorder(BorderFactory.createTitledBorder("TOTALIZADORES"));
        lblCodigo31.setText("Vlr Liquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss9.add(lblCodigo31, gridBagConstraints);

        lblCodigo32.setText("Proventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss9.add(lblCodigo32, gridBagConstraints);

        lblCodigo33.setText("Descontos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss9.add(lblCodigo33, gridBagConstraints);

        // The three totals cannot be typed into. They change only when currentObjectToScreen
        // writes the values computed on the VO.
        txtVlrLiquido.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlInss9.add(txtVlrLiquido, gridBagConstraints);

        txtProventos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss9.add(txtProventos, gridBagConstraints);

        txtDescontos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss9.add(txtDescontos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlImpostos.add(pnlInss9, gridBagConstraints);

        // The IRRF panel has the same layout as the INSS one: base, rate and value fields, with a
        // nested 13º sub-panel on a lower row.
        pnlInss7.setBorder(BorderFactory.createTitledBorder("IRRF"));
        pnlInss7.setMinimumSize(new Dimension(300, 160));
        pnlInss7.setPreferredSize(new Dimension(300, 160));
        lblCodigo27.setText("Bc Irrf ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss7.add(lblCodigo27, gridBagConstraints);

        lblCodigo28.setText("Alq.Irrf");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss7.add(lblCodigo28, gridBagConstraints);

        lblCodigo29.setText("Vlr Irrf ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss7.add(lblCodigo29, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss7.add(txtBcIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss7.add(txtAliquotaIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss7.add(txtValorIrrf, gridBagConstraints);

        pnlInss10.setBorder(BorderFactory.createTitledBorder("IRRF13º"));
        lblCodigo37.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss10.add(lblCodigo37, gridBagConstraints);

        lblCodigo38.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss10.add(lblCodigo38, gridBagConstraints);

        lblCodigo39.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlInss10.add(lblCodigo39, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlInss10.add(txtBcIrrf13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss10.add(txtAliquotaIrrf13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlInss10.add(txtValorIrrf13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlInss7.add(pnlInss10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlImpostos.add(pnlInss7, gridBagConstraints);

        lblCodigo36.setText("Nr Dep. IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(lblCodigo36, gridBagConstraints);

        // The dependents count is shown read-only, and habilitarImpostoRecisao does not unlock it
        // together with the tax fields.
        txtNrDepIrrf.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtNrDepIrrf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImpostos.add(contatoPanel10, gridBagConstraints);

        chcAlterarImpostoManual.setText("Alterar Impostos Manualmente");
        // Toggling the box runs alterarImpostoManual, which unlocks the tax fields or locks them
        // again and recalculates.
        chcAlterarImpostoManual.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chcAlterarImpostoManualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlImpostos.add(chcAlterarImpostoManual, gridBagConstraints);

        btnCalcularImpostos.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnCalcularImpostos.setText("Calcular Impostos");
        // Runs calcularImpostoTSV, which recalculates taxes from the current event items and
        // refreshes the screen.
        btnCalcularImpostos.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCalcularImpostosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlImpostos.add(btnCalcularImpostos, gridBagConstraints);

        tabbed.addTab("Valores Impostos", pnlImpostos);

        // Placeholder model; inicializarTabelaRubricasEsocial swaps in the Rubricas2299 models
        // right after construction.
        tblRubricas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblRubricas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        tabbed.addTab("Rubricas", contatoPanel1);

        // The tab pane spans seven columns and takes all spare width and height, so resizing the
        // frame grows the tables and not the header fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(tabbed, gridBagConstraints);

        contatoLabel4.setText("Data Termino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataPagamento, gridBagConstraints);
    }

    /**
     * Delegates to buscarEvento.
     */
    private void btnAddEventoFixoActionPerformed(ActionEvent evt) {
        buscarEvento();
    }

    /**
     * Delegates to calcularImpostoTSV.
     */
    private void btnCalcularImpostosActionPerformed(ActionEvent evt) {
        calcularImpostoTSV();
    }

    /**
     * Delegates to alterarImpostoManual.
     */
    private void chcAlterarImpostoManualActionPerformed(ActionEvent evt) {
        alterarImpostoManual();
    }

    /**
     * Copies currentObject into the widgets and does nothing when it is null. The header
     * identifier is set only for a positive value, so a record without an id leaves the header
     * field as it is. Every tax, total and date field is written from the matching VO getter, and
     * both tables receive the VO's item and rubric lists.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TerminoTrabalhadorSemVinculo vo = (TerminoTrabalhadorSemVinculo) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataTermino.setCurrentDate(vo.getDataTermino());
            cmbMotivoDesligamento.setSelectedItem(vo.getEsocMotivoDesligamento());
            pnlColaborador.setCurrentObject(vo.getColaborador());
            // setCurrentObject alone only stores the collaborator; the follow-up call is needed
            // for the finder to show it.
            pnlColaborador.currentObjectToScreen();
            txtBcInss.setDouble(vo.getBaseCalculoInss());
            txtBcInss13.setDouble(vo.getBaseCalculoInssDec());
            txtBcIrrf.setDouble(vo.getBaseCalculoIrrf());
            txtBcIrrf13.setDouble(vo.getBaseCalculoIrrfDec());
            txtAliqInss.setDouble(vo.getAliquotaInss());
            txtAliquotaInss13.setDouble(vo.getAliquotaInssDec());
            txtAliquotaIrrf.setDouble(vo.getAliquotaIrrf());
            txtAliquotaIrrf13.setDouble(vo.getAliquotaIrrfDec());
            txtVlrInss.setDouble(vo.getValorInss());
            txtValorInss13.setDouble(vo.getValorInssDec());
            txtValorIrrf.setDouble(vo.getValorIrrf());
            txtValorIrrf13.setDouble(vo.getValorIrrfDec());
            txtProventos.setDouble(vo.getTotalProventos());
            txtDescontos.setDouble(vo.getTotalDescontos());
            txtVlrLiquido.setDouble(vo.getTotalLiquido());
            chcAlterarImpostoManual.setSelectedFlag(vo.getInformarImpostoManualmente());
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            // The event items and rubrics are added with a false flag, unlike buscarEvento, which
            // passes true for the rows it appends.
            tblEventos.addRows(vo.getItensTerminoTsv(), false);
            tblRubricas.addRows(vo.getRubricas(), false);
        }
    }

    /**
     * Builds a new VO from the widgets on each call instead of updating the existing one. Any
     * field not copied here is therefore absent from the result, which is why dataAtualizacao is
     * carried separately. The identifier is copied only when the header holds a positive value,
     * otherwise it stays unset on the new VO. The method ends by replacing currentObject with this
     * VO.
     */
    @Override
    public void screenToCurrentObject() {
        TerminoTrabalhadorSemVinculo vo = new TerminoTrabalhadorSemVinculo();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setDataTermino(txtDataTermino.getCurrentDate());
        vo.setEsocMotivoDesligamento((EsocMotivoDesligamentoTSV) cmbMotivoDesligamento.getSelectedItem());
        vo.setItensTerminoTsv(tblEventos.getObjects());
        // Every item taken from the table is pointed at the new VO. Items loaded earlier still
        // reference the previous instance, and this loop keeps the parent link consistent with the
        // object that will be saved.
        for (ItemTerminoTrabalhadorSemVinculo item : vo.getItensTerminoTsv()) {
            item.setTerminoContrato(vo);
        }
        // Rubric rows are copied as they are, with no back-reference set; confirmAction
        // regenerates them through UtilityCalculoRubricas2299Autonomos before saving.
        vo.setRubricas(tblRubricas.getObjects());
        vo.setBaseCalculoInss(txtBcInss.getDouble());
        vo.setBaseCalculoInssDec(txtBcInss13.getDouble());
        vo.setBaseCalculoIrrf(txtBcIrrf.getDouble());
        vo.setBaseCalculoIrrfDec(txtBcIrrf13.getDouble());
        vo.setAliquotaInss(txtAliqInss.getDouble());
        vo.setAliquotaInssDec(txtAliquotaInss13.getDouble());
        vo.setAliquotaIrrf(txtAliquotaIrrf.getDouble());
        vo.setAliquotaIrrfDec(txtAliquotaIrrf13.getDouble());
        vo.setValorInss(txtVlrInss.getDouble());
        vo.setValorInssDec(txtValorInss13.getDouble());
        vo.setValorIrrf(txtValorIrrf.getDouble());
        vo.setValorIrrfDec(txtValorIrrf13.getDouble());
        vo.setTotalProventos(txtProventos.getDouble());
        vo.setTotalDescontos(txtDescontos.getDouble());
        vo.setTotalLiquido(txtVlrLiquido.getDouble());
        // The checkbox state is stored on the VO, so the manual-tax choice travels with the record
        // into the calculation utilities and the save service.
        vo.setInformarImpostoManualmente(chcAlterarImpostoManual.isSelectedFlag());
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        currentObject = vo;
    }

    /**
     * DAO for TerminoTrabalhadorSemVinculo that the inherited search and load machinery uses for
     * this screen.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTerminoTrabalhadorSemVinculo();
    }

    /**
     * Focus starts on the collaborator finder, since event creation in buscarEvento depends on the
     * collaborator chosen there.
     */
    @Override
    public void getFirstFocus() {
        pnlColaborador.requestFocus();
    }

    /**
     * Installs the events table model and columns, makes cells editable, enables keyboard handling
     * and binds btnRemoverFixo so it removes the selected rows.
     */
    private void initTable() {
        tblEventos.setModel(new EventosTerminoTSVTableModel(new ArrayList()));
        tblEventos.setColumnModel(new EventosTerminoTSVColumnModel());
        tblEventos.setAutoKeyEventListener(true);
        tblEventos.setReadWrite();
        tblEventos.addRemoveButton(btnRemoverFixo);
    }

    /**
     * Checks the record with the ValidTerminoTrabalhadorSemVinculo bean through the inherited
     * isValidBefore; its result decides whether the save goes ahead.
     */
    @Override
    public boolean isValidBeforeSave() {
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidTerminoTrabalhadorSemVinculo.class));
    }

    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTabbedPane tabbed;
    private ContatoPanel pnlEventosRescisao;
    private ContatoTable tblEventos;
    private ContatoDoubleTextField txtBcInss;
    private ContatoDoubleTextField txtBcIrrf;
    private ContatoButton btnRemoverFixo;
    private ContatoButton btnAddEventoFixo;
    private ContatoPanel pnlImpostos;
    private ContatoDoubleTextField txtAliqInss;
    private ContatoDoubleTextField txtAliquotaIrrf;
    private ContatoDoubleTextField txtBcInss13;
    private ContatoDoubleTextField txtBcIrrf13;
    private ContatoDoubleTextField txtValorIrrf;
    private ContatoDoubleTextField txtValorInss13;
    private ContatoDoubleTextField txtVlrInss;
    private ContatoDoubleTextField txtAliquotaInss13;
    private ContatoDoubleTextField txtValorIrrf13;
    private ContatoPanel pnlInss2;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoDateTextField txtDataTermino;
    private ContatoLabel contatoLabel36;
    private ContatoPanel pnlInss11;
    private ContatoLabel lblCodigo40;
    private ContatoLabel lblCodigo41;
    private ContatoLabel lblCodigo42;
    private ContatoPanel pnlInss7;
    private ContatoLabel lblCodigo27;
    private ContatoLabel lblCodigo28;
    private ContatoLabel lblCodigo29;
    private ContatoPanel pnlInss10;
    private ContatoLabel lblCodigo37;
    private ContatoLabel lblCodigo38;
    private ContatoLabel lblCodigo39;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoPanel pnlInss9;
    private ContatoDoubleTextField txtVlrLiquido;
    private ContatoDoubleTextField txtProventos;
    private ContatoDoubleTextField txtDescontos;
    private ContatoLabel lblCodigo31;
    private ContatoLabel lblCodigo32;
    private ContatoLabel lblCodigo33;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane2;
    private ContatoCheckBox chcAlterarImpostoManual;
    private ContatoButton btnCalcularImpostos;
    private ContatoTable tblRubricas;
    private ContatoLabel contatoLabel1;
    private ContatoComboBox cmbMotivoDesligamento;
    private ContatoPanel contatoPanel10;
    private ContatoShortTextField txtNrDepIrrf;
    private ContatoLabel lblCodigo36;
    private ContatoDoubleTextField txtAliquotaIrrf13;
    private ContatoDateTextField txtDataPagamento;

    /**
     * Opens a finder over TipoCalculoEvento and turns each chosen type that is not already in the
     * table into a new item. Each item wraps an EventoColaborador created for the selected
     * collaborator, with the termination date passed as both date arguments. For example, if the
     * table already holds type A and the user picks A and B, only B is added. A null or empty
     * selection leaves the table untouched.
     */
    private void buscarEvento() {
        List eventos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        if (eventos != null && !eventos.isEmpty()) {
            List newEventos = new ArrayList();
            for (Object obj : eventos) {
                TipoCalculoEvento tp = (TipoCalculoEvento) obj;
                if (!eventoJaInformado(tp)) {
                    // Collaborator and termination date are read here without checks, so whatever
                    // the widgets hold, null included, goes to criarEventoColaborador.
                    EventoColaborador event = CompEventoColaboradorBase.criarEventoColaborador(tp, (Colaborador) pnlColaborador.getCurrentObject(), txtDataTermino.getCurrentDate(), txtDataTermino.getCurrentDate());
                    ItemTerminoTrabalhadorSemVinculo item = createItemTermino(event);
                    newEventos.add(item);
                }
            }
            tblEventos.addRows(newEventos, true);
        }
    }

    /**
     * Linear scan of the current rows, comparing each item's event type with tp through equals.
     * Returns true on the first match. Every row must carry an EventoColaborador; rows made by
     * createItemTermino always do.
     */
    private boolean eventoJaInformado(TipoCalculoEvento tp) {
        for (Object obj : tblEventos.getObjects()) {
            ItemTerminoTrabalhadorSemVinculo i = (ItemTerminoTrabalhadorSemVinculo) obj;
            if (i.getEventoColaborador().getTipoCalculoEvento().equals(tp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * New items start with informarValor set to 1 and reference and value at 0.0, so the user
     * fills in the amount in the table before taxes are calculated.
     */
    private ItemTerminoTrabalhadorSemVinculo createItemTermino(EventoColaborador event) {
        ItemTerminoTrabalhadorSemVinculo i = new ItemTerminoTrabalhadorSemVinculo();
        i.setEventoColaborador(event);
        i.setInformarValor((short) 1);
        i.setReferencia(0.0);
        i.setValor(0.0);
        return i;
    }

    /**
     * Loads all EsocMotivoDesligamentoTSV records into the reason combo each time the frame is
     * shown. If the service fails, the error is logged and shown and the combo keeps whatever
     * model it had before.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection<EsocMotivoDesligamentoTSV>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocMotivoDesligamentoTSV());
            cmbMotivoDesligamento.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * After the inherited reset, the tax fields are locked so that a new record starts in
     * calculated mode rather than manual entry.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        habilitarImpostoRecisao(false);
    }

    /**
     * Sets the editable state of the twelve tax fields: base, rate and value for INSS, INSS 13º,
     * IRRF and IRRF 13º. Totals and the dependents count are not affected.
     */
    private void habilitarImpostoRecisao(boolean b) {
        txtBcInss.setEditable(b);
        txtAliqInss.setEditable(b);
        txtVlrInss.setEditable(b);
        txtBcInss13.setEditable(b);
        txtAliquotaInss13.setEditable(b);
        txtValorInss13.setEditable(b);
        txtBcIrrf.setEditable(b);
        txtAliquotaIrrf.setEditable(b);
        txtValorIrrf.setEditable(b);
        txtBcIrrf13.setEditable(b);
        txtAliquotaIrrf13.setEditable(b);
        txtValorIrrf13.setEditable(b);
    }

    /**
     * With no event rows it shows a message and returns without touching currentObject. Otherwise
     * it captures the screen into a new VO, lets TerminoContratoTSVUtilities fill in the tax
     * values on that VO, and writes the result back to the widgets. Service failures are logged
     * and shown, and the screen keeps its earlier values.
     */
    private void calcularImpostoTSV() {
        try {
            if (tblEventos.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Informe os Eventos");
                return;
            }

            screenToCurrentObject();
            TerminoTrabalhadorSemVinculo vo = (TerminoTrabalhadorSemVinculo) currentObject;
            // The return value, if any, is not used; the results have to be written into vo itself
            // to reach the screen.
            new TerminoContratoTSVUtilities().calcularImpostosTerminoContrato(vo);
            currentObject = vo;
            currentObjectToScreen();
            // Rebuilds currentObject from the refreshed widgets so the object and the screen
            // match, including the item back-references set in screenToCurrentObject.
            screenToCurrentObject();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Works on currentObject as it stands when confirm runs. Taxes are computed first, then the
     * 2299 rubrics for the company from StaticObjects.getEmpresaRh, both on the same vo. The vo
     * then goes to the service, whose returned object becomes currentObject and is shown. Any
     * ExceptionService from these steps propagates to the caller and leaves currentObject
     * unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        TerminoTrabalhadorSemVinculo vo = (TerminoTrabalhadorSemVinculo) currentObject;

        new TerminoContratoTSVUtilities().calcularImpostosTerminoContrato(vo);
        new UtilityCalculoRubricas2299Autonomos().calculoRubricas2299(vo, StaticObjects.getEmpresaRh());

        // The service reads the record from the "vo" attribute; the operation name passed to
        // execute selects the save routine.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", vo);
        currentObject = CoreServiceFactory.getServiceTerminoContratoTSV().execute(r, "salvarTerminoTSV");

        currentObjectToScreen();
    }

    /**
     * Checking the box first captures the screen into currentObject and then unlocks the tax
     * fields for typing. Unchecking locks them again and, when a record is loaded, recalculates
     * taxes from the captured screen, so the calculated values overwrite any typed ones. Service
     * failures are logged and shown.
     */
    private void alterarImpostoManual() {
        try {
            if (chcAlterarImpostoManual.isSelected()) {
                screenToCurrentObject();
                habilitarImpostoRecisao(true);
            } else {
                habilitarImpostoRecisao(false);
                if (currentObject != null) {
                    screenToCurrentObject();
                    TerminoTrabalhadorSemVinculo vo = (TerminoTrabalhadorSemVinculo) currentObject;
                    new TerminoContratoTSVUtilities().calcularImpostosTerminoContrato(vo);
                    currentObjectToScreen();
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Sends currentObject under the "vo" attribute to the "excluirRescisao" operation and stores
     * whatever the service returns as the new currentObject.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        TerminoTrabalhadorSemVinculo vo = (TerminoTrabalhadorSemVinculo) currentObject;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", vo);
        currentObject = CoreServiceFactory.getServiceTerminoContratoTSV().execute(r, "excluirRescisao");
    }

    /**
     * Offers one menu entry with id 0, which processOption maps to showEventosEsocial.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(0).setTexto("Eventos Esocial"));
        return aux;
    }

    /**
     * Only id 0 is handled; any other option is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            showEventosEsocial();
        }
    }

    /**
     * Opens the eSocial pre-events dialog for the loaded record. It refuses with a message when
     * the screen state is not 0 or when no record is loaded. The cast to InterfaceVOEsocial
     * requires currentObject to implement that interface.
     */
    private void showEventosEsocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }

    /**
     * Creates the rubrics table with a renderer that colours unselected rows by the eSocial rubric
     * type code of each row's calculation type. For example, code "2" paints the row white, code
     * "1" yellow, and any other code blue. Selected rows keep the default selection colour so the
     * highlight stays visible.
     */
    private ContatoTable createTableRubricas() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The renderer gets a view row index, and sorting can make it differ from the
                // model index, so it is converted before the Rubricas2299 object is fetched.
                int aux = convertRowIndexToModel(row);
                Rubricas2299 r = (Rubricas2299) getObject(aux);
                // The chain from getTipoCalculo down to getCodigo is followed without null checks,
                // so every non-null row must have a calculation type with an eSocial rubric type
                // and code.
                if (r != null && !isLineSelected(row)) {
                    if (r.getTipoCalculo().getEsocTipoRubrica().getCodigo().equals("2")) {
                        comp.setBackground(Color.WHITE);
                    } else if (r.getTipoCalculo().getEsocTipoRubrica().getCodigo().equals("1")) {
                        comp.setBackground(Color.YELLOW);
                    } else {
                        comp.setBackground(Color.BLUE);
                    }
                }
                return comp;
            }

            // Checks whether the view row is among the selected rows by comparing it with each
            // entry of getSelectedRows, which is read again on every pass of the loop.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblRubricas.getSelectedRows().length; i++) {
                    if (tblRubricas.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Installs the Rubricas2299 model and columns in place of the placeholder, starting from an
     * empty list, enables key handling and makes the table editable.
     */
    private void inicializarTabelaRubricasEsocial() {
        tblRubricas.setModel(new Rubricas2299TableModel(new ArrayList()));
        tblRubricas.setColumnModel(new Rubricas2299ColumnModel());
        tblRubricas.setAutoKeyEventListener(true);
        tblRubricas.setReadWrite();
    }
}
