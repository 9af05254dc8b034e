/*
 * Edits one HorarioTrabalho record through a Swing form with a header (identifier, registration
 * date, company, description, observations), a start and end period, a work-shift combo, a day-off
 * field, and two tables: one for day schedules and one for overtime entries. The inherited
 * BasePanel cycle moves data both ways: currentObjectToScreen fills the widgets from
 * currentObject, screenToCurrentObject builds a fresh HorarioTrabalho from the widgets,
 * isValidBeforeSave checks that object, and confirmAction turns a duplicate-description failure
 * into a readable message. The diasTrabalho list is state shared by the day table, the clear
 * button and the period fields. While it holds entries, the period fields are disabled and the
 * date chooser is bounded to the period. The shift combo is filled only in afterShow, which fails
 * when the logged company has no shifts.
 */
package mentor.gui.frame.rh.horariotrabalho1;

import com.touchcomp.basementor.model.vo.DiaHorarioTrabalho;
import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.PeriodoHorTrab;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import datechooser.beans.DateChooserPanel;
import datechooser.events.SelectionChangedEvent;
import datechooser.events.SelectionChangedListener;
import datechooser.model.multiple.MultyDateChooseModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Cancel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manufatura.turnodetrabalho.TurnoDeTrabalhoFrame;
import mentor.gui.frame.rh.horariotrabalho.model.HorasExtrasHorTrabColumnModel;
import mentor.gui.frame.rh.horariotrabalho.model.HorasExtrasHorTrabTableModel;
import mentor.gui.frame.rh.horariotrabalho.model.PeriodoHorTrabColumnModel;
import mentor.gui.frame.rh.horariotrabalho.model.PeriodoHorTrabTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Form panel for work schedules. Cancel marks it as a cancellable frame, and
 * SelectionChangedListener lets it receive selection events from the date chooser it creates in
 * initFields.
 */
public class HorarioTrabalhoFrame extends BasePanel implements Cancel, SelectionChangedListener {

	/**
	 * Single-month date chooser created in initFields. enablePeriodos sets its minimum and maximum
	 * dates from the period fields, or clears them.
	 */
	private DateChooserPanel pnlDateChooserPanel;
	
	/**
	 * Used only by afterShow to record the exception from a failed shift lookup before it is
	 * replaced by a FrameDependenceException.
	 */
	private TLogger logger = TLogger.get(this.getClass());
	/**
	 * Carries the update timestamp from the loaded record into the object rebuilt by
	 * screenToCurrentObject, because no widget holds it. clearScreen resets it to null for new
	 * records.
	 */
	private Timestamp dataAtualizacao;
	/**
	 * Raw list of DiaHorarioTrabalho objects behind the schedule table. It is replaced on load and
	 * on clearScreen and emptied by the clear button. Whether it is empty decides if the period
	 * fields can be edited.
	 */
	private List diasTrabalho = new ArrayList();
    private ContatoButton btnAdicionarDefHora;
    private ContatoButton btnInformarHorGeral;
    private ContatoButton btnLimparHorarios;
    private ContatoDeleteButton btnRemoverDefHora;
    private ContatoComboBox cmbTurnoTrabalho;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblDescricao2;
    private ContatoLabel lblDescricao3;
    private ContatoTable tblHorarios;
    private ContatoTable tblHorasExtras;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoHorarioPrincipal;
    private ContatoTextField txtDiaFolga;
    private ContatoTextField txtEmpresa;
    private ContatoTextArea txtObservacoes;
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;

    /**
     * initComponents must run before initFields, because initFields replaces the models of tables
     * that initComponents creates and registers this frame on the date chooser.
     */
    public HorarioTrabalhoFrame() {
    	
        initComponents();
        initFields();
    }


    /**
     * Creates every widget and places it on a GridBagLayout. Main rows run from top to bottom:
     * identifier and date (0-1), description (2-3), period (4), shift (5-6), main schedule
     * description (7-8), day off (9-10), tabs (11), observations (19-20). The table models set
     * here are placeholders that initFields overwrites.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblDescricao1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        // The ACCESS client property is 1 on the typed fields and 0 on identifier, registration
        // date and company.
        txtObservacoes.putClientProperty("ACCESS", 1);
        // Observation text uses a FixedLengthDocument built with 500. Description and the other
        // text fields use 30 or 40 in the same way.
        txtObservacoes.setDocument(new FixedLengthDocument(500));
        contatoPanel1 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblHorarios = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        btnLimparHorarios = new ContatoButton();
        btnInformarHorGeral = new ContatoButton();
        contatoPanel4 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        btnRemoverDefHora = new ContatoDeleteButton();
        btnAdicionarDefHora = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblHorasExtras = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbTurnoTrabalho = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        txtDiaFolga = new ContatoTextField();
        lblDescricao2 = new ContatoLabel();
        lblDescricao3 = new ContatoLabel();
        txtDescricaoHorarioPrincipal = new ContatoTextField();

        setLayout(new GridBagLayout());

        // Most GridBagConstraints are created fresh for each component, so no setting carries over
        // from the previous widget.
        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Horário de Trabalho");
        txtCodigo.setMinimumSize(new Dimension(70, 18));
        txtCodigo.setPreferredSize(new Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        // Despite its name, lblDescricao labels the day-off field at row 9. lblDescricao2 is the
        // label for txtDescricao at row 2.
        lblDescricao.setText("Dia Folga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

          txtDescricao.setToolTipText("Informe a Descrição do Horário de Trabalho");
          txtDescricao.setMinimumSize(new Dimension(300, 18));
          txtDescricao.setPreferredSize(new Dimension(300, 18));
          txtDescricao.putClientProperty("ACCESS", 1);
          txtDescricao.setDocument(new FixedLengthDocument(30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

          txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
          txtDataCadastro.putClientProperty("ACCESS", 0);
          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 128-pixel left inset puts the registration date in the same row as the identifier,
        // to its right. The company field follows in column 2.
        gridBagConstraints.insets = new Insets(0, 128, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

          txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
          txtEmpresa.putClientProperty("ACCESS", 0);
          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        lblDescricao1.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 96));
        jScrollPane1.setPreferredSize(new Dimension(500, 96));
          txtObservacoes.setColumns(20);
          txtObservacoes.setRows(5);
          txtObservacoes.setToolTipText("Insira as observações sobre o Horário");
          jScrollPane1.setViewportView(txtObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this scroll pane and the tables get weight, so the observations area is the part of
        // the form that takes extra vertical space.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel1, gridBagConstraints);

          // Placeholder four-column model. initFields replaces it with PeriodoHorTrabTableModel
          // and its column model.
          tblHorarios.setModel(new DefaultTableModel(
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
          jScrollPane2.setViewportView(tblHorarios);

          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        // The schedule table spans 26 columns and 6 rows inside the first tab and fills both
        // directions, so it grows with the tab.
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(contatoPanel2, gridBagConstraints);

          // Clear button. Its handler empties the day list and the table, then unlocks the period
          // fields.
          btnLimparHorarios.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
          btnLimparHorarios.setText("Limpar Horários");
          btnLimparHorarios.setMaximumSize(new Dimension(199, 23));
          btnLimparHorarios.setMinimumSize(new Dimension(199, 23));
          btnLimparHorarios.setPreferredSize(new Dimension(199, 23));
          btnLimparHorarios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
          		btnLimparHorariosActionPerformed(evt);
            }
          });
          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(btnLimparHorarios, gridBagConstraints);

          // Fills the schedule from the general-hours dialog. It only acts when both period dates
          // are set.
          btnInformarHorGeral.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
          btnInformarHorGeral.setText("Informar Horários");
          btnInformarHorGeral.setMaximumSize(new Dimension(199, 23));
          btnInformarHorGeral.setMinimumSize(new Dimension(199, 23));
          btnInformarHorGeral.setPreferredSize(new Dimension(199, 23));
          btnInformarHorGeral.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
          		btnInformarHorGeralActionPerformed(evt);
            }
          });
          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel7.add(btnInformarHorGeral, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        contatoPanel3.add(contatoPanel7, gridBagConstraints);

          // The first tab holds the button bar (contatoPanel7) above the schedule table.
          contatoTabbedPane1.addTab("Horário de Trabalho", contatoPanel3);

          // Removes the selected overtime rows; Adicionar appends an empty one. Both sit in
          // contatoPanel5 above the overtime table.
          btnRemoverDefHora.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
          		btnRemoverDefHoraActionPerformed(evt);
            }
          });
          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnRemoverDefHora, gridBagConstraints);

          btnAdicionarDefHora.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
          btnAdicionarDefHora.setText("Adicionar");
          btnAdicionarDefHora.setMinimumSize(new Dimension(120, 20));
          btnAdicionarDefHora.setPreferredSize(new Dimension(120, 20));
          btnAdicionarDefHora.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
          		btnAdicionarDefHoraActionPerformed(evt);
            }
          });
          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel5.add(btnAdicionarDefHora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

          // Placeholder model, replaced in initFields by HorasExtrasHorTrabTableModel.
          tblHorasExtras.setModel(new DefaultTableModel(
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
          jScrollPane3.setViewportView(tblHorasExtras);

          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

          contatoTabbedPane1.addTab("Horas Extras", contatoPanel4);

        // The tabbed pane sits at row 11 and spans 7 rows and 13 columns. It fills only
        // horizontally, so its height follows its content.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

          // Titled "Período" group. The two period fields sit in row 1 of this inner panel, and
          // their labels are added with default constraints.
          contatoPanel6.setBorder(BorderFactory.createTitledBorder("Período"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel6.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(txtPeriodoFinal, gridBagConstraints);

          contatoLabel1.setText("Inicial");
          contatoPanel6.add(contatoLabel1, new GridBagConstraints());

          contatoLabel2.setText("Final");
          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTurnoTrabalho, gridBagConstraints);

          contatoLabel3.setText("Turno de Trabalho");
          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

          // Day-off text field, limited by a FixedLengthDocument built with 40.
          txtDiaFolga.setToolTipText("Informe a Descrição da Cor");
          txtDiaFolga.setMinimumSize(new Dimension(100, 18));
          txtDiaFolga.setPreferredSize(new Dimension(100, 18));
          txtDiaFolga.putClientProperty("ACCESS", 1);
          txtDiaFolga.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 10, 0);
        add(txtDiaFolga, gridBagConstraints);

        lblDescricao2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao2, gridBagConstraints);

        lblDescricao3.setText("Descrição Horario Principal");
          gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao3, gridBagConstraints);

          txtDescricaoHorarioPrincipal.setToolTipText("Informe a Descrição da Cor");
          txtDescricaoHorarioPrincipal.setMinimumSize(new Dimension(300, 18));
          txtDescricaoHorarioPrincipal.setPreferredSize(new Dimension(300, 18));
          txtDescricaoHorarioPrincipal.putClientProperty("ACCESS", 1);
          txtDescricaoHorarioPrincipal.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricaoHorarioPrincipal, gridBagConstraints);
    }


    /**
     * The four ActionEvent handlers only forward to the no-argument overloads of the same name
     * further down, so the listeners in initComponents stay one line each.
     */
    private void btnRemoverDefHoraActionPerformed(ActionEvent evt) {
        btnRemoverDefHoraActionPerformed(); 
    }                                        

    private void btnAdicionarDefHoraActionPerformed(ActionEvent evt) {
        btnAdicionarDefHoraActionPerformed();
    }                                          

    private void btnInformarHorGeralActionPerformed(ActionEvent evt) {
        btnInformarHorGeralActionPerformed();
    }                                              

    private void btnLimparHorariosActionPerformed(ActionEvent evt) {
        btnLimparHorariosActionPerformed();
    }                                             

    /**
     * Runs the inherited initializeObject with this frame's DAO and level 1 on the record, then on
     * each of its DiaHorarioTrabalho entries. A null record or a null day collection skips the
     * loop.
     */
    public void initializeObject(Object o) {
        HorarioTrabalho vo = (HorarioTrabalho) o;
        initializeObject(getDAO(), vo, 1);
        if ((vo != null) && (vo.getDiaHorarioTrabalho() != null)){
            for (Object v : vo.getDiaHorarioTrabalho())
                initializeObject(getDAO(), (DiaHorarioTrabalho) v, 1);
        }
    }        

    /**
     * Builds a new HorarioTrabalho instead of editing currentObject, then assigns it to
     * currentObject at the end. The empty-identifier branch marks a new record, and that branch
     * takes the logged company. A filled identifier means the record was loaded, so its company is
     * kept from the previous currentObject, which must then be a HorarioTrabalho.
     */
    public void screenToCurrentObject() {
        HorarioTrabalho vo = new HorarioTrabalho();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)){
    	    // new Long parses the text, for example "42" gives 42. Text that is not a whole number
    	    // throws NumberFormatException.
    	    vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(((HorarioTrabalho) currentObject).getEmpresa());
        	
        }        
        else{
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
    	vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null)
            vo.setDescricao(txtDescricao.getText().toUpperCase());
    	vo.setObservacao(txtObservacoes.getText());
    	// The new object is passed so each day and each overtime row gets its back-reference to
    	// the record that is being built.
    	vo.setDiaHorarioTrabalho(getDiasHorarioTrabalho(vo));
    	// The start comes from the first field's getInitialDate and the end from the second
    	// field's getFinalDate. enablePeriodos and isValidInformarHorarios read the period the
    	// same way.
    	vo.setDataInicial(txtPeriodoInicial.getInitialDate());
    	vo.setDataFinal(txtPeriodoFinal.getFinalDate());
    	vo.setHorasExtras(getHorasExtras(vo));
    	vo.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurnoTrabalho.getSelectedItem());
    	currentObject = vo;
    }        

    public void currentObjectToScreen() {    	
    	// A null currentObject leaves the widgets as they are.
    	if (currentObject != null){
            HorarioTrabalho vo = (HorarioTrabalho) currentObject;
            if (vo.getIdentificador() != null)
            	txtCodigo.setText(vo.getIdentificador().toString());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Needs the record's company and its pessoa to be set. A missing one throws
            // NullPointerException here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtObservacoes.setText(vo.getObservacao());
            dataAtualizacao = vo.getDataAtualizacao();
            // A new ArrayList holds the record's days, so clearing diasTrabalho later does not
            // empty the record's own collection. The ArrayList constructor throws when that
            // collection is null.
            diasTrabalho = new ArrayList(vo.getDiaHorarioTrabalho());
            tblHorarios.addRows(diasTrabalho, false);
        	txtPeriodoInicial.setPeriod(vo.getDataInicial());
        	txtPeriodoFinal.setPeriod(vo.getDataFinal());
        	tblHorasExtras.addRows(vo.getHorasExtras(), false);
        	cmbTurnoTrabalho.setSelectedItem(vo.getTurnoDeTrabalho());
    	}
    }
    
    /**
     * No report exists for this form. It shows an error dialog instead of throwing.
     */
    public void print() throws ExceptionService {        
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * After the inherited reset, it sets today's date, forgets the update timestamp, shows the
     * logged company's name and starts a new empty day list for the next record.
     */
    public void clearScreen() {
    	super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        diasTrabalho = new ArrayList();
    }
    
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getHorarioTrabalhoDAO();
    }
   
    /**
     * Checks the object built by screenToCurrentObject, field by field in a fixed order:
     * description, start date, end date, shift, days, overtime. At the first failure it shows a
     * message, focuses the matching widget where there is one, and returns false. A null
     * currentObject also fails, with no message.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        HorarioTrabalho vo = (HorarioTrabalho) currentObject;
        if (vo == null)
            return false;
        
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue){
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue){
            DialogsHelper.showError("Campo Data Inicial é Obrigatório!");
            txtPeriodoInicial.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue){
            DialogsHelper.showError("Campo Data final é Obrigatório!");
            txtPeriodoFinal.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getTurnoDeTrabalho());
        if (!retValue){
            DialogsHelper.showError("Campo Turno de Trabalho é Obrigatório!");
            cmbTurnoTrabalho.requestFocus();
            return false;
        }
        
        retValue = validarHorariosInformados(vo.getDiaHorarioTrabalho());
        if (!retValue){
            return false;
        }
        
        // An overtime row without a number of hours stops the save. This includes rows added with
        // Adicionar and never filled in.
        retValue = validarHoraExtra(vo.getHorasExtras());
        if (!retValue){
            return false;
        }
        
        return retValue;
    }
    
    /**
     * Loads the shifts of the logged company, sorted by description in ascending order, into the
     * combo. A null or empty result throws FrameDependenceException with a link to
     * TurnoDeTrabalhoFrame, so the user is sent to register shifts first.
     */
    public void afterShow() throws FrameDependenceException {
        try {
        	super.afterShow();
        	Collection dados = null;
        	dados = Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "empresa", StaticObjects.getLogedEmpresa(), 0, "descricao", true);
        	if ((dados != null) && (!dados.isEmpty()))
        		cmbTurnoTrabalho.setModel(new DefaultComboBoxModel(dados.toArray()));
        	else
        		throw new FrameDependenceException(new LinkClass(TurnoDeTrabalhoFrame.class).setTexto("Primeiro Cadastre os Turnos de Trabalho."));
        }		
        catch (ExceptionService ex) {
            // Only this log keeps the original ExceptionService. The exception thrown next carries
            // just a message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Turnos de Trabalho.");
        }
    }
    
    /**
     * Returns null for a record that has not been saved, because the identifier is only set from a
     * non-empty identifier field.
     */
    protected Long getChavePrimaria(){
        return ((HorarioTrabalho) currentObject).getIdentificador();
    }

    public void getFirstFocus(){
        txtDescricao.requestFocus();
    }

    /**
     * Runs the inherited confirm. When ExceptionUtilities.findMessage matches the constraint name
     * UNQ1_HORARIO_TRABALHO, it focuses the description and throws a message about the duplicate
     * description instead. Any other ExceptionService is rethrown unchanged.
     */
    public void confirmAction() throws ExceptionService {
    	try {
            super.confirmAction();
        }
        catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_HORARIO_TRABALHO")){
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe um Horário de Trabalho cadastrado com mesma Descrição!");
            }
            throw ex;
        }
    }
    
	/* (non-Javadoc)
	 * @see datechooser.events.SelectionChangedListener#onSelectionChange(datechooser.events.SelectionChangedEvent)
	 */
	public void onSelectionChange(SelectionChangedEvent sce) {
		MultyDateChooseModel m = (MultyDateChooseModel) sce.getSource();		
		if (m.getSelectedDate() != null){
			Date data = m.getSelectedDate().getTime();
		}
	}
	
	/**
	 * Returns the day entry for the given date and creates it when it is missing. The search is
	 * linear with Date.equals, which compares exact milliseconds. A match therefore needs the
	 * caller to pass a date already converted through DateUtil.dateToStr and strToDate, the same
	 * conversion applied to new entries. Every entry needs a non-null date or equals throws. A new
	 * entry is appended to diasTrabalho, so a second call with the same date returns it instead of
	 * adding another.
	 */
	private DiaHorarioTrabalho getDiaHorarioTrabalho(Date data){
		DiaHorarioTrabalho result = null;
		for (Object o: diasTrabalho){
			DiaHorarioTrabalho d = (DiaHorarioTrabalho) o;
			if (d.getDataHorTrab().equals(data)){
				result = d;
				break;
			}
		}
		if (result == null){
			result = new DiaHorarioTrabalho();
			result.setDataHorTrab(DateUtil.strToDate(DateUtil.dateToStr(data)));									
		    diasTrabalho.add(result);
		}
		return result;
	}
	
	private void btnAdicionarActionPerformed(){
        if  (isValidInformarHorarios()){
        	if (pnlDateChooserPanel.getSelectedDate() != null){
        		DiaHorarioTrabalho d = getDiaHorarioTrabalho(DateUtil.strToDate(DateUtil.dateToStr(pnlDateChooserPanel.getSelectedDate().getTime())));
        		PeriodoHorTrab p = new PeriodoHorTrab();
        		p.setDiaHorarioTrabalho(d);
    	        tblHorarios.repaint();
        	}
        	else
        		DialogsHelper.showError("Primeiro, selecione uma data.");
        }
        else
        	enablePeriodos();
	}
	
	/**
	 * Removes the rows selected in the overtime table from its model. The backing objects are then
	 * no longer returned by getHorasExtras.
	 */
	private void btnRemoverDefHoraActionPerformed(){
		tblHorasExtras.deleteSelectedRowsFromStandardTableModel();
	}
	
	/**
	 * Appends a blank HoraExtraHorTrab that the user fills in the table. Its number of hours stays
	 * empty until typed, and validarHoraExtra rejects that on save.
	 */
	private void btnAdicionarDefHoraActionPerformed(){
		HoraExtraHorTrab vo = new HoraExtraHorTrab();
		tblHorasExtras.addRow(vo);
	}
	
	
	/**
	 * Replaces the placeholder table models with the domain table and column models, both built
	 * with null. It registers this frame as the chooser's selection listener and makes both tables
	 * editable.
	 */
	private void initFields(){
		pnlDateChooserPanel = new DateChooserPanel();
		pnlDateChooserPanel.setShowOneMonth(true);
    	tblHorarios.setModel(new PeriodoHorTrabTableModel(null));
    	tblHorarios.setColumnModel(new PeriodoHorTrabColumnModel());
    	pnlDateChooserPanel.addSelectionChangedListener(this);
    	tblHorarios.setReadWrite();
    	tblHorasExtras.setModel(new HorasExtrasHorTrabTableModel(null));
    	tblHorasExtras.setColumnModel(new HorasExtrasHorTrabColumnModel());
    	tblHorasExtras.setReadWrite();
	}
	
	/**
	 * When both period dates are set, it passes the map from
	 * InformarPerTrabHorTrabFrame.getTempoGeneralizado to setTempoGeneralizado. enablePeriodos
	 * then locks or unlocks the period depending on whether days now exist.
	 */
	private void btnInformarHorGeralActionPerformed(){
    	if  (isValidInformarHorarios()){
            HashMap values = InformarPerTrabHorTrabFrame.getTempoGeneralizado();
            setTempoGeneralizado(values);
            enablePeriodos();
    	}
	}
	
	/**
	 * Empties the list in place and clears the table, then unlocks the period fields and removes
	 * the chooser's bounds. This lets the user change the period once no day depends on it.
	 */
	private void btnLimparHorariosActionPerformed(){
		diasTrabalho.clear();
    	tblHorarios.clear(); 
    	enablePeriodos(true);
	}
	
	/**
	 * Keys 30, 40, 50 and 60 must hold Double values and keys 1 to 7 Boolean values, or the casts
	 * throw ClassCastException. Absent keys give null. It ends by adding the current day list to
	 * the schedule table.
	 */
	private void setTempoGeneralizado(HashMap values){
		Double horaInicial = (Double)  values.get(30);
		Double horaFinal = (Double)  values.get(40);
		Double descInicial = (Double) values.get(50);
		Double descFinal = (Double)  values.get(60);
		Boolean segunda = (Boolean) values.get(2);
		Boolean terca = (Boolean) values.get(3);
		Boolean quarta = (Boolean) values.get(4);
		Boolean quinta = (Boolean) values.get(5);
		Boolean sexta = (Boolean) values.get(6);
		Boolean sabado = (Boolean) values.get(7);
		Boolean domingo = (Boolean) values.get(1);
		tblHorarios.addRows(diasTrabalho, false);   
	}
    
    /**
     * true makes both period fields editable and clears the chooser's bounds. false locks the
     * fields and limits the chooser to the period, for example 01/03 to 31/03. The false branch
     * needs both period dates set, because GregorianCalendar.setTime dereferences its argument.
     */
    private void enablePeriodos(boolean b){
    	txtPeriodoFinal.setEnabled(b);
    	txtPeriodoInicial.setEnabled(b);
    	if (b){
    		pnlDateChooserPanel.setMaxDate(null);
    		pnlDateChooserPanel.setMinDate(null);
    	}
    	else{
    		Date perInicial = txtPeriodoInicial.getInitialDate();
    		Date perFinal = txtPeriodoFinal.getFinalDate();
    		GregorianCalendar g1 = new GregorianCalendar();
    		GregorianCalendar g2 = new GregorianCalendar();
        	g1.setTime(perInicial);
    		g2.setTime(perFinal);
    		pnlDateChooserPanel.setMinDate(g1);
    		pnlDateChooserPanel.setMaxDate(g2);
    	}
    }
    
    /**
     * Checks the start before the end and reports only the first missing one. An empty start with
     * an empty end shows only the start message.
     */
    private boolean isValidInformarHorarios(){        
    	Date perInicial = txtPeriodoInicial.getInitialDate();
    	Date perFinal = txtPeriodoFinal.getFinalDate();
        if (perInicial == null){
        	DialogsHelper.showError("Informe o período Inicial.");
        	return false;
        }
        if (perFinal == null){
        	DialogsHelper.showError("Informe o período Final.");
        	return false;
        }
        return true;
    }
    
    /**
     * Locks the period while any day entry exists and unlocks it when the list is empty. Right
     * after the clear button runs, the list is empty and the fields are editable.
     */
    private void enablePeriodos(){
    	if (diasTrabalho.isEmpty())
    		enablePeriodos(true);
    	else
    		enablePeriodos(false);
    }

    private boolean isFeriado(Date perInicial){
    	return false;
    }
    
	/**
	 * Returns a new list that holds the same day objects as diasTrabalho. Each one is changed in
	 * place: its back-reference points to the record being built and its totalHorasDia is set to
	 * 0.0. An empty diasTrabalho gives an empty list.
	 */
	private List<DiaHorarioTrabalho> getDiasHorarioTrabalho(HorarioTrabalho vo){
		List aux = new ArrayList();
		for (Object o: diasTrabalho){
			DiaHorarioTrabalho d = (DiaHorarioTrabalho) o;
			d.setHorarioTrabalho(vo);
			double total = 0.0;
			d.setTotalHorasDia(total);
			aux.add(o);
		}
		return aux;
	}
	
	private boolean validarHorariosInformados(List<DiaHorarioTrabalho> diaHorarioTrabalho){
		for (DiaHorarioTrabalho trabalho: diaHorarioTrabalho) {
		}
		return true;
	}
	
	/**
	 * Rejects the list at the first row whose number of hours fails
	 * TextValidation.validateRequired, with one message for all rows. An empty list passes.
	 */
	private boolean validarHoraExtra(List<HoraExtraHorTrab> horaExtra){
		for (HoraExtraHorTrab hora: horaExtra) {
			boolean retValue = TextValidation.validateRequired(hora.getNumeroHoras());
	        if (!retValue){
	            DialogsHelper.showError("Informe o Número de Horas extras.");
	            return false;
	        }
		}
		return true;
	}
	
	/**
	 * The table returns a raw list, so the unchecked cast to List<HoraExtraHorTrab> is suppressed.
	 * Each row object gets its back-reference to the record, and the table's object list is
	 * returned as the record's overtime.
	 */
	@SuppressWarnings("unchecked")
	private List<HoraExtraHorTrab> getHorasExtras(HorarioTrabalho vo){
		for (Object o: tblHorasExtras.getObjects())
			((HoraExtraHorTrab) o).setHorarioTrabalho(vo);
		return tblHorasExtras.getObjects();
	}

}
