/*
 * Provides a Swing screen for editing ArquivoRais records and a menu option that writes a record
 * out as a RAIS declaration file. currentObjectToScreen copies the inherited currentObject into
 * the widgets. screenToCurrentObject replaces currentObject with a new ArquivoRais built from
 * those widgets. isValidBeforeSave reads that rebuilt object, so it only sees the screen's values
 * after screenToCurrentObject has run. Yes/no and multiple-choice answers travel as short codes,
 * each mapped to radio buttons held in an exclusive group. Generation runs from processOption to
 * gerarArquivo, which queues a screen-locking task, and then to gerarArquivoRais, which picks a
 * service routine by base year.
 */
package mentor.gui.frame.rh.geracaoarquivos.rais;

import com.touchcomp.basementor.model.vo.ArquivoRais;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.geracaoarquivos.rais.relatorios.ListagemConferenciaRaisFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Implements OptionMenuClass so the screen can offer extra actions through getOptions and
 * processOption. The inherited currentObject is the record that every load, save, validation and
 * generation method here works on.
 */
public class ArquivoRaisFrame extends BasePanel implements OptionMenuClass {

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here and
     * screenToCurrentObject copies it into the object it rebuilds. clearScreen sets it back to
     * null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Used only by gerarArquivoRais, to log a failed generation together with its stack trace.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Builds the widgets first, because the search panels must exist before they can receive a
     * DAO. pnlEmpresaRH searches EmpresaRh records. The responsible person, the four contribution
     * entities and the centralizing establishment all search Pessoa records. Whether a person is
     * an individual or a company is checked only later, by document length in isValidBeforeSave.
     */
    public ArquivoRaisFrame() {
        initComponents();
        pnlEmpresaRH.setBaseDAO(DAOFactory.getInstance().getEmpresaRhDAO());
        pnlResponsavel.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlContribuicaoAssistencial.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlContribuicaoAssociativa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlContribuicaoConfederativa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlContribuicaoSindical.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlEstabCentralizador.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }

    /**
     * Creates every widget and nests them with GridBagLayout: the identifier and registration date
     * sit above a tabbed pane with three tabs for basic data, PAT data and contributor data. Each
     * question gets its own ContatoButtonGroup, which allows at most one of its radios to be
     * selected. The numeric codes behind the radios are assigned only in currentObjectToScreen and
     * screenToCurrentObject.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        btnGroupRetificacao = new ContatoButtonGroup();
        btnGroupTipoRais = new ContatoButtonGroup();
        btnGroupEncAtiv = new ContatoButtonGroup();
        btnGroupAtivAnoBase = new ContatoButtonGroup();
        btnGroupEmpresaFiliadaSindicato = new ContatoButtonGroup();
        btnGroupPAT = new ContatoButtonGroup();
        btnGroupControlePonto = new ContatoButtonGroup();
        contatoLabel5 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        pnlEmpresaRH = new SearchEntityFrame();
        txtAnoBase = new ContatoLongTextField();
        contatoPanel1 = new ContatoPanel();
        rdbDeclaracaoRetificada = new ContatoRadioButton();
        rdbDeclaracaoNaoRetificada = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataRetificacao = new ContatoDateTextField();
        txtNrCreaRetificado = new ContatoTextField();
        pnlTipoRais = new ContatoPanel();
        rdbComEmpregados = new ContatoRadioButton();
        rdbSemEmpregados = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbEncerrouAtividades = new ContatoRadioButton();
        rdbNaoEncerrouAtividades = new ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        txtDataEncerramento = new ContatoDateTextField();
        contatoPanel5 = new ContatoPanel();
        pnlResponsavel = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        rdbAtividadeAnoBaseSIM = new ContatoRadioButton();
        rdbAtividadeAnoBaseNAO = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        rdbEmpresaFiliadaSindicato = new ContatoRadioButton();
        rdbEmpresaNaoFiliadaSindicato = new ContatoRadioButton();
        contatoPanel14 = new ContatoPanel();
        rdbControlePonto00 = new ContatoRadioButton();
        rdbControlePonto01 = new ContatoRadioButton();
        rdbControlePonto02 = new ContatoRadioButton();
        rdbControlePonto03 = new ContatoRadioButton();
        rdbControlePonto04 = new ContatoRadioButton();
        rdbControlePonto05 = new ContatoRadioButton();
        rdbControlePonto06 = new ContatoRadioButton();
        contatoPanel7 = new ContatoPanel();
        rdbPATSim = new ContatoRadioButton();
        rdbPATNao = new ContatoRadioButton();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        txtNrTrabAbaixo5Sal = new ContatoDoubleTextField();
        txtNrTrabAcima5Sal = new ContatoDoubleTextField();
        txtPorcServProprio = new ContatoDoubleTextField();
        txtPorcAdmCozinha = new ContatoDoubleTextField();
        txtPorcRefConvenio = new ContatoDoubleTextField();
        txtPorcRefTransportadas = new ContatoDoubleTextField();
        txtPorcCestaAlimento = new ContatoDoubleTextField();
        txtPorcAlimConvenio = new ContatoDoubleTextField();
        contatoPanel8 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        pnlContribuicaoAssociativa = new SearchEntityFrame();
        txtVrContribAssociativa = new ContatoDoubleTextField();
        contatoPanel10 = new ContatoPanel();
        pnlContribuicaoSindical = new SearchEntityFrame();
        txtVrContribSindical = new ContatoDoubleTextField();
        contatoPanel11 = new ContatoPanel();
        pnlContribuicaoAssistencial = new SearchEntityFrame();
        txtVrContribAssistencial = new ContatoDoubleTextField();
        contatoPanel12 = new ContatoPanel();
        pnlContribuicaoConfederativa = new SearchEntityFrame();
        txtVrContribConfederativa = new ContatoDoubleTextField();
        contatoPanel13 = new ContatoPanel();
        pnlEstabCentralizador = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoLabel5.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Column 20 with a width of 6 places the registration date well to the right of the
        // identifier, which spans columns 0 to 3 on the same row.
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        // Setting both the minimum and the preferred size to 662 by 621 keeps the tabbed pane from
        // shrinking below that when the outer panel is short of room. Because its constraints use
        // fill BOTH with weights, it can still grow beyond that size.
        contatoTabbedPane1.setMinimumSize(new Dimension(662, 621));
        contatoTabbedPane1.setPreferredSize(new Dimension(662, 621));

        // Rows in the basic-data tab run top to bottom: the Ano Base label (row 2), its field (row
        // 3), the EmpresaRh search (row 4) and the responsible person (row 5). Then come the
        // retification and closure boxes (row 7), the RAIS type, activity and union boxes (row 9)
        // and the time-control box (row 11). Empty rows in between take no height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(pnlEmpresaRH, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(txtAnoBase, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Retificação da Declaração"));
        contatoPanel1.setMinimumSize(new Dimension(362, 120));
        contatoPanel1.setPreferredSize(new Dimension(362, 120));

        // Putting both retification radios in one group makes them exclusive.
        // screenToCurrentObject sets the indicator only when one of them is selected, and
        // isValidBeforeSave then requires that indicator.
        btnGroupRetificacao.add(rdbDeclaracaoRetificada);
        rdbDeclaracaoRetificada.setText("Retifica os estabelecimentos entregues anteriormente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbDeclaracaoRetificada, gridBagConstraints);

        btnGroupRetificacao.add(rdbDeclaracaoNaoRetificada);
        rdbDeclaracaoNaoRetificada.setText("A declaração não é retificação (é primeira entrega)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbDeclaracaoNaoRetificada, gridBagConstraints);

        // The retification date and CREA number sit side by side under the two radios.
        // isValidBeforeSave requires them only when the retified option, code 1, is chosen.
        contatoLabel2.setText("Data Retificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nr. CREA retificado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtDataRetificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtNrCreaRetificado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        // Unlike the retification, closure, activity and union boxes, this titled box gets no
        // fixed size, so its size follows its two radio labels.
        pnlTipoRais.setBorder(BorderFactory.createTitledBorder("Tipo de RAIS"));

        btnGroupTipoRais.add(rdbComEmpregados);
        rdbComEmpregados.setText("Estabelecimento com empregados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoRais.add(rdbComEmpregados, gridBagConstraints);

        btnGroupTipoRais.add(rdbSemEmpregados);
        rdbSemEmpregados.setText("Estabelecimento sem empregados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoRais.add(rdbSemEmpregados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel6.add(pnlTipoRais, gridBagConstraints);

        // Shares row 7 with the retification box and starts at column 17, just after the
        // retification box's 16 columns. Its date field is mandatory only when Encerrou as
        // atividades is chosen.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Encerramento das Atividades"));
        contatoPanel2.setMinimumSize(new Dimension(179, 120));
        contatoPanel2.setPreferredSize(new Dimension(179, 120));

        btnGroupEncAtiv.add(rdbEncerrouAtividades);
        rdbEncerrouAtividades.setText("Encerrou as atividades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbEncerrouAtividades, gridBagConstraints);

        btnGroupEncAtiv.add(rdbNaoEncerrouAtividades);
        rdbNaoEncerrouAtividades.setText("Não encerrou as atividades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbNaoEncerrouAtividades, gridBagConstraints);

        contatoLabel4.setText("Data Encerramento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtDataEncerramento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        contatoPanel6.add(contatoPanel2, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Responsável (Pessoa Física)"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(pnlResponsavel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 39;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoPanel5, gridBagConstraints);

        contatoLabel1.setText("Ano Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Esteve em atividade no Ano-Base"));
        contatoPanel3.setMinimumSize(new Dimension(200, 69));
        contatoPanel3.setName("");
        contatoPanel3.setPreferredSize(new Dimension(200, 69));

        btnGroupAtivAnoBase.add(rdbAtividadeAnoBaseSIM);
        rdbAtividadeAnoBaseSIM.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbAtividadeAnoBaseSIM, gridBagConstraints);

        btnGroupAtivAnoBase.add(rdbAtividadeAnoBaseNAO);
        rdbAtividadeAnoBaseNAO.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The weights on the second radio take up the box's spare space below and to the right of
        // it. This keeps both radios pinned to the top-left corner of the titled border.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(rdbAtividadeAnoBaseNAO, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        contatoPanel6.add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Empresa filiada a Sindicato"));
        contatoPanel4.setMinimumSize(new Dimension(190, 69));
        contatoPanel4.setPreferredSize(new Dimension(190, 69));

        btnGroupEmpresaFiliadaSindicato.add(rdbEmpresaFiliadaSindicato);
        rdbEmpresaFiliadaSindicato.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbEmpresaFiliadaSindicato, gridBagConstraints);

        // Same layout as the activity box: the Não radio carries the weights, so Sim and Não stay
        // packed at the top-left.
        btnGroupEmpresaFiliadaSindicato.add(rdbEmpresaNaoFiliadaSindicato);
        rdbEmpresaNaoFiliadaSindicato.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(rdbEmpresaNaoFiliadaSindicato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 0);
        contatoPanel6.add(contatoPanel4, gridBagConstraints);

        contatoPanel14.setBorder(BorderFactory.createTitledBorder("Sistema de Controle de Ponto"));
        contatoPanel14.setMinimumSize(new Dimension(790, 200));
        contatoPanel14.setPreferredSize(new Dimension(790, 200));

        // Seven mutually exclusive options. The two-digit prefix in each label is the same number
        // that screenToCurrentObject stores as tipoSistemaControlePonto and currentObjectToScreen
        // reads back; for example, the 04 label corresponds to code 4.
        btnGroupControlePonto.add(rdbControlePonto00);
        rdbControlePonto00.setText("00 - Somente para Empresas sem Vinculos (Rais Negativa)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel14.add(rdbControlePonto00, gridBagConstraints);

        btnGroupControlePonto.add(rdbControlePonto01);
        rdbControlePonto01.setText("01 - Estabelecimento não adotou sistema de controle de ponto porque não possuía mais de 10 trabalhadores celetistas ativos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel14.add(rdbControlePonto01, gridBagConstraints);

        btnGroupControlePonto.add(rdbControlePonto02);
        rdbControlePonto02.setText("02 - Estabelecimento adotou sistema manual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel14.add(rdbControlePonto02, gridBagConstraints);

        btnGroupControlePonto.add(rdbControlePonto03);
        rdbControlePonto03.setText("03 - Estabelecimento adotou sistema mecânico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel14.add(rdbControlePonto03, gridBagConstraints);

        btnGroupControlePonto.add(rdbControlePonto04);
        rdbControlePonto04.setText("04 - Estabelecimento adotou Sistema de Registro Eletrônico de Ponto - SERP (Portaria 1.510/2009)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel14.add(rdbControlePonto04, gridBagConstraints);

        btnGroupControlePonto.add(rdbControlePonto05);
        rdbControlePonto05.setText("05 - Estabelecimento adotou sistema não eletrônico alternativo previsto no art. 1 da Portaria 373/2011");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel14.add(rdbControlePonto05, gridBagConstraints);

        btnGroupControlePonto.add(rdbControlePonto06);
        rdbControlePonto06.setText("06 - Estabelecimento adotou sistema eletrônico alternativo previsto na Portaria 373/2011");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A weight of 10 on the last option takes all spare space in the box, since no other
        // option has a weight, so the list stays at the top.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel14.add(rdbControlePonto06, gridBagConstraints);

        // Within the basic tab, only this box carries weight, so any width or height the tab gains
        // beyond its preferred size goes to the time-control box.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 47;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(contatoPanel14, gridBagConstraints);

        // Tabs appear in the order they are added: Dados Básicos, then PAT, then Dados
        // Contribuintes.
        contatoTabbedPane1.addTab("Dados Básicos", contatoPanel6);

        btnGroupPAT.add(rdbPATSim);
        rdbPATSim.setText("Participa do PAT");
        // The two PAT radios are the only widgets with listeners. A user click on either one
        // reruns enabledDisabledPAT, which unlocks the PAT count and percentage fields only while
        // Participa do PAT is selected.
        rdbPATSim.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbPATSimActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(rdbPATSim, gridBagConstraints);

        btnGroupPAT.add(rdbPATNao);
        rdbPATNao.setText("Não Participa do PAT");
        rdbPATNao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbPATNaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(rdbPATNao, gridBagConstraints);

        // Each label spans nine columns from column 0 and is right-aligned with FIRST_LINE_END, so
        // it ends beside its field in column 9 on the same row.
        contatoLabel6.setText("PAT-Trabalhadores que recebem até 5 Sal. Mínimos:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel7.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("PAT-Trabalhadores que recebem acima de 5 Sal. Mínimos:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel7.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Porcentagem de serviço próprio (%):");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Porcentagem de administração de cozinhas (%):");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Porcentagem de refeição-convênio (%):");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Porcentagem de refeições transportadas (%):");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Porcentagem de cesta alimento (%):");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Porcentagem de alimentação-convênio (%):");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel7.add(contatoLabel13, gridBagConstraints);

        // The eight PAT fields sit in column 9, rows 2 to 9, one beside each label.
        // enabledDisabledPAT enables and clears all of them together.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel7.add(txtNrTrabAbaixo5Sal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel7.add(txtNrTrabAcima5Sal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel7.add(txtPorcServProprio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel7.add(txtPorcAdmCozinha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel7.add(txtPorcRefConvenio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel7.add(txtPorcRefTransportadas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel7.add(txtPorcCestaAlimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weight on the last PAT field takes the tab's spare space, keeping the radio row and
        // the field rows packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel7.add(txtPorcAlimConvenio, gridBagConstraints);

        contatoTabbedPane1.addTab("PAT", contatoPanel7);

        // Each contribution box pairs a Pessoa search with a value field. The search is optional,
        // but a chosen entity must pass the 14-character document check in isValidBeforeSave. The
        // value is saved as entered, with no check.
        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Contribuição Associativa (Pessoa Jurídica)"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(pnlContribuicaoAssociativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel9.add(txtVrContribAssociativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoPanel9, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Contribuição Sindical (Pessoa Jurídica)"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel10.add(pnlContribuicaoSindical, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel10.add(txtVrContribSindical, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoPanel10, gridBagConstraints);

        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Contribuição Assistencial (Pessoa Jurídica)"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(pnlContribuicaoAssistencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(txtVrContribAssistencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoPanel11, gridBagConstraints);

        contatoPanel12.setBorder(BorderFactory.createTitledBorder("Contribuição Confederativa (Pessoa Jurídica)"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(pnlContribuicaoConfederativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel12.add(txtVrContribConfederativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoPanel12, gridBagConstraints);

        // The centralizing establishment has a search panel but no value field. Unlike the
        // contribution entities, isValidBeforeSave does not check it.
        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Estabelecimento centralizador da Contrib. Social (Pessoa Jurídica)"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel13.add(pnlEstabCentralizador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Only this last box carries weight in the contributor tab, so the four boxes above it
        // stay packed at the top.
        contatoPanel8.add(contatoPanel13, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Contribuintes", contatoPanel8);

        // fill BOTH with unit weights lets the tabbed pane take all of the outer panel's extra
        // space below the identifier row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Runs only on a user click, because setSelected does not fire action events. For that reason
     * currentObjectToScreen calls enabledDisabledPAT directly after selecting a PAT radio.
     */
    private void rdbPATSimActionPerformed(ActionEvent evt) {
        enabledDisabledPAT();
    }

    /**
     * Shares its handler with the Sim button. enabledDisabledPAT reads the group's current
     * selection, so one method serves both radios.
     */
    private void rdbPATNaoActionPerformed(ActionEvent evt) {
        enabledDisabledPAT();
    }

    /**
     * Does nothing when currentObject is null. Each coded indicator is read with shortValue(), so
     * a null indicator throws NullPointerException and leaves the screen partly filled. Most
     * yes/no pairs test only code 1, and any other value selects the opposite radio; for example,
     * indicadorRetificacao values of 2 and 7 both select the não retificada radio.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ArquivoRais vo = (ArquivoRais) currentObject;

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Held in a field rather than a widget so that screenToCurrentObject can carry the
            // timestamp into the object it rebuilds.
            dataAtualizacao = vo.getDataAtualizacao();

            txtAnoBase.setLong(vo.getAnoBase());
            // Each search panel receives its entity through setCurrentObject and then has its own
            // currentObjectToScreen called. The same two-step pattern repeats for every
            // SearchEntityFrame below.
            pnlEmpresaRH.setCurrentObject(vo.getEmpresaRH());
            pnlEmpresaRH.currentObjectToScreen();
            pnlResponsavel.setCurrentObject(vo.getResponsavel());
            pnlResponsavel.currentObjectToScreen();

            if (vo.getIndicadorRetificacao().shortValue() == 1) {
                rdbDeclaracaoRetificada.setSelected(true);
            } else {
                rdbDeclaracaoNaoRetificada.setSelected(true);
            }

            txtDataRetificacao.setCurrentDate(vo.getDataRetificacao());
            txtNrCreaRetificado.setText(vo.getNrCreaRetificado());

            // tipoRais uses code 0 for com empregados, and any other code, normally 1, selects sem
            // empregados. This differs from the other pairs, where code 1 means yes.
            if (vo.getTipoRais().shortValue() == 0) {
                rdbComEmpregados.setSelected(true);
            } else {
                rdbSemEmpregados.setSelected(true);
            }

            if (vo.getIndicadorEncerramentoAtividades().shortValue() == 1) {
                rdbEncerrouAtividades.setSelected(true);
            } else {
                rdbNaoEncerrouAtividades.setSelected(true);
            }

            txtDataEncerramento.setCurrentDate(vo.getDataEncerramentoAtividades());

            if (vo.getIndicadorAtividadeAnoBase().shortValue() == 1) {
                rdbAtividadeAnoBaseSIM.setSelected(true);
            } else {
                rdbAtividadeAnoBaseNAO.setSelected(true);
            }

            // Same 1-versus-other rule: only code 1 selects filiada, and code 2 or any other value
            // selects não filiada.
            if (vo.getEmpresaFiliadaSindicato().shortValue() == 1) {
                rdbEmpresaFiliadaSindicato.setSelected(true);
            } else {
                rdbEmpresaNaoFiliadaSindicato.setSelected(true);
            }

            // PAT tests both 1 and 2 explicitly. Any other code calls no setSelected at all, so
            // the group keeps the selection it already had, and the PAT fields follow that earlier
            // choice.
            if (vo.getIndicadorPAT().shortValue() == 1) {
                rdbPATSim.setSelected(true);
            } else if (vo.getIndicadorPAT().shortValue() == 2) {
                rdbPATNao.setSelected(true);
            }

            // The PAT numbers are loaded before enabledDisabledPAT runs. When PAT is not Sim, that
            // call clears them again, so a record with PAT code 2 shows empty PAT fields even if
            // it stored values.
            txtPorcAdmCozinha.setDouble(vo.getPorcentagemAdminCozinhas());
            txtPorcAlimConvenio.setDouble(vo.getPorcentagemAlimentacaoConvenio());
            txtPorcCestaAlimento.setDouble(vo.getPorcentagemCestaAlimento());
            txtPorcRefConvenio.setDouble(vo.getPorcentagemRefeicaoConvenio());
            txtPorcRefTransportadas.setDouble(vo.getPorcentagemRefeicaoTransp());
            txtPorcServProprio.setDouble(vo.getPorcentagemServicoProprio());

            txtNrTrabAbaixo5Sal.setDouble(vo.getNrTrabalhadoresAbaixo5Sal());
            txtNrTrabAcima5Sal.setDouble(vo.getNrTrabalhadoresAcima5Sal());

            // This call is needed because selecting the PAT radios programmatically raises no
            // action event, so the listeners do not run.
            enabledDisabledPAT();

            // The four contribution entities and the centralizing establishment are loaded with
            // the same pair of calls as the EmpresaRh and responsible-person panels.
            pnlContribuicaoAssistencial.setCurrentObject(vo.getContribuicaoAssistencial());
            pnlContribuicaoAssistencial.currentObjectToScreen();
            pnlContribuicaoAssociativa.setCurrentObject(vo.getContribuicaoAssociativa());
            pnlContribuicaoAssociativa.currentObjectToScreen();
            pnlContribuicaoConfederativa.setCurrentObject(vo.getContribuicaoConfederativa());
            pnlContribuicaoConfederativa.currentObjectToScreen();
            pnlContribuicaoSindical.setCurrentObject(vo.getContribuicaoSindical());
            pnlContribuicaoSindical.currentObjectToScreen();

            pnlEstabCentralizador.setCurrentObject(vo.getEstabCentralizadorContribSindical());
            pnlEstabCentralizador.currentObjectToScreen();

            txtVrContribAssistencial.setDouble(vo.getValorContribuicaoAssistencial());
            txtVrContribAssociativa.setDouble(vo.getValorContribuicaoAssociativa());
            txtVrContribConfederativa.setDouble(vo.getValorContribuicaoConfederativa());
            txtVrContribSindical.setDouble(vo.getValorContribuicaoSindical());

            // Codes 0 to 6 select the seven time-control radios in order. A code outside that
            // range changes nothing, which again leaves any earlier selection in place.
            if (vo.getTipoSistemaControlePonto().shortValue() == (short) 0) {
                rdbControlePonto00.setSelected(true);
            } else if (vo.getTipoSistemaControlePonto().shortValue() == (short) 1) {
                rdbControlePonto01.setSelected(true);
            } else if (vo.getTipoSistemaControlePonto().shortValue() == (short) 2) {
                rdbControlePonto02.setSelected(true);
            } else if (vo.getTipoSistemaControlePonto().shortValue() == (short) 3) {
                rdbControlePonto03.setSelected(true);
            } else if (vo.getTipoSistemaControlePonto().shortValue() == (short) 4) {
                rdbControlePonto04.setSelected(true);
            } else if (vo.getTipoSistemaControlePonto().shortValue() == (short) 5) {
                rdbControlePonto05.setSelected(true);
            } else if (vo.getTipoSistemaControlePonto().shortValue() == (short) 6) {
                rdbControlePonto06.setSelected(true);
            }
        }
    }

    /**
     * Always builds a new ArquivoRais instead of editing the loaded one, then replaces
     * currentObject with it. Any ArquivoRais property that has no widget here is not copied,
     * except dataAtualizacao, which is carried through its field.
     */
    @Override
    public void screenToCurrentObject() {
        ArquivoRais vo = new ArquivoRais();
        // The identifier is copied only when it is greater than zero. For example, 15 is kept,
        // while null, 0 or a negative value leaves it unset on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setAnoBase(txtAnoBase.getLong());
        vo.setEmpresaRH((EmpresaRh) pnlEmpresaRH.getCurrentObject());
        vo.setResponsavel((Pessoa) pnlResponsavel.getCurrentObject());

        // When neither radio of a pair is selected, the setter is not called, so the indicator
        // keeps the value a new ArquivoRais starts with. isValidBeforeSave then checks each
        // indicator with validateRequired.
        if (rdbDeclaracaoRetificada.isSelected()) {
            vo.setIndicadorRetificacao((short) 1);
        } else if (rdbDeclaracaoNaoRetificada.isSelected()) {
            vo.setIndicadorRetificacao((short) 2);
        }

        vo.setDataRetificacao(txtDataRetificacao.getCurrentDate());
        vo.setNrCreaRetificado(txtNrCreaRetificado.getText());

        // tipoRais uses 0 for com empregados and 1 for sem empregados. The other yes/no pairs use
        // 1 for yes and 2 for no.
        if (rdbComEmpregados.isSelected()) {
            vo.setTipoRais((short) 0);
        } else if (rdbSemEmpregados.isSelected()) {
            vo.setTipoRais((short) 1);
        }

        if (rdbEncerrouAtividades.isSelected()) {
            vo.setIndicadorEncerramentoAtividades((short) 1);
        } else if (rdbNaoEncerrouAtividades.isSelected()) {
            vo.setIndicadorEncerramentoAtividades((short) 2);
        }

        if (rdbAtividadeAnoBaseSIM.isSelected()) {
            vo.setIndicadorAtividadeAnoBase((short) 1);
        } else if (rdbAtividadeAnoBaseNAO.isSelected()) {
            vo.setIndicadorAtividadeAnoBase((short) 2);
        }

        if (rdbEmpresaFiliadaSindicato.isSelected()) {
            vo.setEmpresaFiliadaSindicato((short) 1);
        } else if (rdbEmpresaNaoFiliadaSindicato.isSelected()) {
            vo.setEmpresaFiliadaSindicato((short) 2);
        }

        // Code 1 means participates and code 2 means does not. With code 2, enabledDisabledPAT has
        // already cleared the PAT fields, so the getters below read those cleared fields.
        if (rdbPATSim.isSelected()) {
            vo.setIndicadorPAT((short) 1);
        } else if (rdbPATNao.isSelected()) {
            vo.setIndicadorPAT((short) 2);
        }

        vo.setNrTrabalhadoresAbaixo5Sal(txtNrTrabAbaixo5Sal.getDouble());
        vo.setNrTrabalhadoresAcima5Sal(txtNrTrabAcima5Sal.getDouble());

        vo.setPorcentagemServicoProprio(txtPorcServProprio.getDouble());
        vo.setPorcentagemAdminCozinhas(txtPorcAdmCozinha.getDouble());
        vo.setPorcentagemRefeicaoConvenio(txtPorcRefConvenio.getDouble());
        vo.setPorcentagemRefeicaoTransp(txtPorcRefTransportadas.getDouble());
        vo.setPorcentagemCestaAlimento(txtPorcCestaAlimento.getDouble());
        vo.setPorcentagemAlimentacaoConvenio(txtPorcAlimConvenio.getDouble());

        // The closure date is copied even when Não encerrou is selected. Only Encerrou as
        // atividades, code 1, makes it mandatory in validation.
        vo.setDataEncerramentoAtividades(txtDataEncerramento.getCurrentDate());

        vo.setContribuicaoAssistencial((Pessoa) pnlContribuicaoAssistencial.getCurrentObject());
        vo.setContribuicaoAssociativa((Pessoa) pnlContribuicaoAssociativa.getCurrentObject());
        vo.setContribuicaoConfederativa((Pessoa) pnlContribuicaoConfederativa.getCurrentObject());
        vo.setContribuicaoSindical((Pessoa) pnlContribuicaoSindical.getCurrentObject());
        vo.setEstabCentralizadorContribSindical((Pessoa) pnlEstabCentralizador.getCurrentObject());

        vo.setValorContribuicaoAssistencial(txtVrContribAssistencial.getDouble());
        vo.setValorContribuicaoAssociativa(txtVrContribAssociativa.getDouble());
        vo.setValorContribuicaoConfederativa(txtVrContribConfederativa.getDouble());
        vo.setValorContribuicaoSindical(txtVrContribSindical.getDouble());

        // The selected radio's two-digit label prefix becomes the stored code, for example 05
        // becomes (short) 5. If no radio is selected, the setter is not called.
        if (rdbControlePonto00.isSelected()) {
            vo.setTipoSistemaControlePonto((short) 0);
        } else if (rdbControlePonto01.isSelected()) {
            vo.setTipoSistemaControlePonto((short) 1);
        } else if (rdbControlePonto02.isSelected()) {
            vo.setTipoSistemaControlePonto((short) 2);
        } else if (rdbControlePonto03.isSelected()) {
            vo.setTipoSistemaControlePonto((short) 3);
        } else if (rdbControlePonto04.isSelected()) {
            vo.setTipoSistemaControlePonto((short) 4);
        } else if (rdbControlePonto05.isSelected()) {
            vo.setTipoSistemaControlePonto((short) 5);
        } else if (rdbControlePonto06.isSelected()) {
            vo.setTipoSistemaControlePonto((short) 6);
        }

        // currentObject is assigned only at the end, after every field of the new object has been
        // set.
        currentObject = vo;
    }

    /**
     * Persistence for this screen goes through the ArquivoRais DAO obtained from CoreDAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOArquivoRais();
    }

    /**
     * Focus starts on Ano Base, which is also the first field that isValidBeforeSave requires.
     */
    @Override
    public void getFirstFocus() {
        txtAnoBase.requestFocus();
    }

    /**
     * After the base clear, resets state that only this screen knows about: the hidden timestamp,
     * the registration date, the EmpresaRh and responsible-person panels, and all seven radio
     * groups. Clearing btnGroupPAT leaves neither PAT radio selected, so the final
     * enabledDisabledPAT call disables and empties the PAT fields.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        // new Date() holds the current date and time, used as the default registration date for a
        // new record.
        txtDataCadastro.setCurrentDate(new Date());
        pnlEmpresaRH.setCurrentObject(null);
        pnlResponsavel.setCurrentObject(null);
        btnGroupAtivAnoBase.clearSelection();
        btnGroupEmpresaFiliadaSindicato.clearSelection();
        btnGroupEncAtiv.clearSelection();
        btnGroupRetificacao.clearSelection();
        btnGroupTipoRais.clearSelection();
        btnGroupPAT.clearSelection();
        btnGroupControlePonto.clearSelection();
        enabledDisabledPAT();
    }

    /**
     * Validates currentObject, so screenToCurrentObject must run first; a null currentObject fails
     * on the first getter. Checks stop at the first failure, which shows its message, focuses the
     * related widget and returns false. Order matters: for example, the responsible person's
     * document is read only after validateRequired has accepted the person, and the retification
     * details are tested only after the indicator itself is present.
     */
    @Override
    public boolean isValidBeforeSave() {
        ArquivoRais vo = (ArquivoRais) currentObject;
        Boolean retValue = true;

        // Both null and 0 count as a missing base year. Any other number, such as 1999 or 2030,
        // passes here; years outside 2015 to 2019 are handled only by the fallback in
        // gerarArquivoRais.
        if (vo.getAnoBase() == null || vo.getAnoBase() == 0) {
            DialogsHelper.showError("Informe o Ano Base.");
            txtAnoBase.requestFocus();
            return false;
        }

        // validateRequired is reused for each mandatory value below. When it returns false, the
        // method shows the matching message and stops.
        retValue = TextValidation.validateRequired(vo.getEmpresaRH());
        if (!retValue) {
            DialogsHelper.showError("Informe a Empresa RH.");
            pnlEmpresaRH.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getResponsavel());
        if (!retValue) {
            DialogsHelper.showError("Informe a pessoa responsável.");
            pnlResponsavel.requestFocus();
            return false;
        }

        // The responsible person's document, read from complemento's cnpj, must be exactly 11
        // characters after trimming surrounding spaces. For example, a 14-character document is
        // rejected with the pessoa física message.
        if (vo.getResponsavel().getComplemento().getCnpj().trim().length() != 11) {
            DialogsHelper.showError("Pessoa responsável deve ser uma pessoa física!");
            pnlResponsavel.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIndicadorRetificacao());
        if (!retValue) {
            DialogsHelper.showError("Informe se a declaração é retificada.");
            rdbDeclaracaoRetificada.requestFocus();
            return false;
        }

        // The retification date and CREA number are required only for code 1. With code 2 they are
        // saved as entered, even when empty.
        if (vo.getIndicadorRetificacao().shortValue() == 1) {
            retValue = TextValidation.validateRequired(vo.getDataRetificacao());
            if (!retValue) {
                DialogsHelper.showError("Informe a data da retificação.");
                txtDataRetificacao.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getNrCreaRetificado());
            if (!retValue) {
                DialogsHelper.showError("Informe o Nr.do CREA retificado.");
                txtNrCreaRetificado.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getTipoRais());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de RAIS.");
            rdbComEmpregados.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIndicadorEncerramentoAtividades());
        if (!retValue) {
            DialogsHelper.showError("Informe o indicador de Encerramento de Atividades.");
            rdbEncerrouAtividades.requestFocus();
            return false;
        }

        // The closure date is mandatory only for code 1, Encerrou as atividades. Code 2 accepts a
        // missing date.
        if (vo.getIndicadorEncerramentoAtividades().shortValue() == 1 && vo.getDataEncerramentoAtividades() == null) {
            DialogsHelper.showError("Informe a data de encerramento das atividades da empresa!");
            txtDataEncerramento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIndicadorAtividadeAnoBase());
        if (!retValue) {
            DialogsHelper.showError("Informe se a Empresa esteve em atividades no Ano-Base informado.");
            rdbAtividadeAnoBaseSIM.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEmpresaFiliadaSindicato());
        if (!retValue) {
            DialogsHelper.showError("Informe se a Empresa é filiada ao sindicato.");
            rdbEmpresaFiliadaSindicato.requestFocus();
            return false;
        }

        // A time-control option must always be chosen, including for a RAIS without employees,
        // where the 00 option is the one labelled for that case.
        retValue = TextValidation.validateRequired(vo.getTipoSistemaControlePonto());
        if (!retValue) {
            DialogsHelper.showError("Informe o Sistema de Controle de Ponto.");
            rdbControlePonto00.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIndicadorPAT());
        if (!retValue) {
            DialogsHelper.showError("Informe a participação no PAT.");
            rdbPATSim.requestFocus();
            return false;
        }

        // Contribution entities are optional, so a null entity passes. A chosen entity must have a
        // trimmed document of exactly 14 characters; an 11-character document, for example, fails.
        if (vo.getContribuicaoAssistencial() != null && vo.getContribuicaoAssistencial().getComplemento().getCnpj().trim().length() != 14) {
            DialogsHelper.showError("Pessoa da Contribuição Assistencial deve ser uma pessoa jurídica!");
            pnlContribuicaoAssistencial.requestFocus();
            return false;
        }

        if (vo.getContribuicaoAssociativa() != null && vo.getContribuicaoAssociativa().getComplemento().getCnpj().trim().length() != 14) {
            DialogsHelper.showError("Pessoa da Contribuição Associativa deve ser uma pessoa jurídica!");
            pnlContribuicaoAssociativa.requestFocus();
            return false;
        }

        if (vo.getContribuicaoConfederativa() != null && vo.getContribuicaoConfederativa().getComplemento().getCnpj().trim().length() != 14) {
            DialogsHelper.showError("Pessoa da Contribuição Confederativa deve ser uma pessoa jurídica!");
            pnlContribuicaoConfederativa.requestFocus();
            return false;
        }

        if (vo.getContribuicaoSindical() != null && vo.getContribuicaoSindical().getComplemento().getCnpj().trim().length() != 14) {
            DialogsHelper.showError("Pessoa da Contribuição Sindical deve ser uma pessoa jurídica!");
            pnlContribuicaoSindical.requestFocus();
            return false;
        }

        // Reaching this return means every required answer is present and every chosen entity has
        // the expected document length. The centralizing establishment and the four contribution
        // values are never checked.
        return true;
    }

    /**
     * Offers a single menu entry, id 1, labelled Gerar Arquivo. processOption never reads the
     * option id, so any option it receives starts generation.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Arquivo"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Generation uses whatever object currentObject holds at that moment, which is the loaded
        // record or the last object built by screenToCurrentObject.
        ArquivoRais vo = (ArquivoRais) currentObject;

        // generation is blocked while the screen is in states 1 and 2
        if (getCurrentState() != 2 && getCurrentState() != 1) {
            // A null currentObject, for example on a screen with no record selected, stops here
            // with a message.
            if (vo == null) {
                DialogsHelper.showError("Primeiro, selecione um registro Rais a ser gerado.");
                return;
            }

            // The suggested name is RAIS_ plus the base year plus .dec. For example, base year
            // 2018 gives RAIS_2018.dec, and a null year gives RAIS_null.dec through string
            // concatenation.
            String fileName = "RAIS";
            File file = ContatoFileChooserUtilities.getDirectoryAndFileToSave(fileName + "_" + vo.getAnoBase() + ".dec");

            // A null result from the file chooser stops with a message before any work is queued.
            if (file == null) {
                DialogsHelper.showError("Primeiro, selecione uma pasta onde será salvo o arquivo.");
                return;
            }

            // Hands off to gerarArquivo, which wraps the generation in a screen-locking
            // MentorRunnable instead of running it inline.
            gerarArquivo(vo, file);
        } else {
            DialogsHelper.showError("Status do Recurso não permite está Operação");
        }
    }

    /**
     * Passes the record and the target file to the RAIS service through a CoreRequestContext,
     * under the keys arquivoRais and file, then picks the service method by base year. The success
     * message appears only after execute returns normally. Only ExceptionService is caught here.
     */
    private void gerarArquivoRais(ArquivoRais vo, File file) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("arquivoRais", vo);
            requestContext.setAttribute("file", file);

            // Each year from 2015 to 2019 maps to its own routine name; for example, 2017 runs
            // gerarArquivoRais2017. The L suffix matters: Long.equals matches only another Long,
            // so an int literal would box to Integer and never be equal.
            if (vo.getAnoBase().equals(2015L)) {
                ServiceFactory.getServiceRais().execute(requestContext, "gerarArquivoRais2015");
            } else if (vo.getAnoBase().equals(2016L)) {
                ServiceFactory.getServiceRais().execute(requestContext, "gerarArquivoRais2016");
            } else if (vo.getAnoBase().equals(2017L)) {
                ServiceFactory.getServiceRais().execute(requestContext, "gerarArquivoRais2017");
            } else if (vo.getAnoBase().equals(2018L)) {
                ServiceFactory.getServiceRais().execute(requestContext, "gerarArquivoRais2018");
            } else if (vo.getAnoBase().equals(2019L)) {
                ServiceFactory.getServiceRais().execute(requestContext, "gerarArquivoRais2019");
            } else {
                ServiceFactory.getServiceRais().execute(requestContext, "gerarArquivoRais2019");
            }

            DialogsHelper.showInfo("Arquivo gerado com sucesso.");

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo:\n" + ex.getMessage());
        }
    }

    /**
     * Enables the eight PAT fields only when Participa do PAT is selected. For Não Participa, and
     * when neither radio is selected, the fields are disabled and cleared, so their old numbers
     * are lost and screenToCurrentObject later reads the cleared fields.
     */
    private void enabledDisabledPAT() {
        if (rdbPATSim.isSelected()) {
            txtPorcAdmCozinha.setEnabled(true);
            txtPorcAlimConvenio.setEnabled(true);
            txtPorcCestaAlimento.setEnabled(true);
            txtPorcRefConvenio.setEnabled(true);
            txtPorcRefTransportadas.setEnabled(true);
            txtPorcServProprio.setEnabled(true);
            txtNrTrabAbaixo5Sal.setEnabled(true);
            txtNrTrabAcima5Sal.setEnabled(true);
        } else {
            txtPorcAdmCozinha.setEnabled(false);
            txtPorcAlimConvenio.setEnabled(false);
            txtPorcCestaAlimento.setEnabled(false);
            txtPorcRefConvenio.setEnabled(false);
            txtPorcRefTransportadas.setEnabled(false);
            txtPorcServProprio.setEnabled(false);
            txtNrTrabAbaixo5Sal.setEnabled(false);
            txtNrTrabAcima5Sal.setEnabled(false);
            txtPorcAdmCozinha.clear();
            txtPorcAlimConvenio.clear();
            txtPorcCestaAlimento.clear();
            txtPorcRefConvenio.clear();
            txtPorcRefTransportadas.clear();
            txtPorcServProprio.clear();
            txtNrTrabAbaixo5Sal.clear();
            txtNrTrabAcima5Sal.clear();
        }
    }

    /**
     * Opens the report frame returned by RelatoriosBaseFrame.getInstance() with one panel, the
     * RAIS conference listing, sized 1300 by 400. setLocationRelativeTo(null) centres it on the
     * screen.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.setTitle("RELATORIOS CONFERENCIA DIRF");
        relatorio.putPanel("Conferencia RAIS", new ListagemConferenciaRaisFrame());
        relatorio.setSize(1300, 400);
        relatorio.setLocationRelativeTo(null);
        relatorio.setVisible(true);
    }

    /**
     * Wraps gerarArquivoRais in a MentorRunnable labelled Gerando Rais, tied to the main body
     * scroll panel with the LOCK_SCREEN state, then registers it with MainFrame to start. vo and
     * file are final so that the anonymous run method can capture them.
     */
    private void gerarArquivo(final ArquivoRais vo, final File file) {
        MentorRunnable mentorRunnable = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Rais") {
            @Override
            public void run() {
                gerarArquivoRais(vo, file);
            }
        };
        mentorRunnable.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        mentorRunnable.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(mentorRunnable);
    }
    /**
     * One group per question, seven in all, each keeping its radios mutually exclusive.
     * clearScreen clears all seven, so a new record starts with every question unanswered.
     */
    private ContatoButtonGroup btnGroupAtivAnoBase;
    private ContatoButtonGroup btnGroupControlePonto;
    private ContatoButtonGroup btnGroupEmpresaFiliadaSindicato;
    private ContatoButtonGroup btnGroupEncAtiv;
    private ContatoButtonGroup btnGroupPAT;
    private ContatoButtonGroup btnGroupRetificacao;
    private ContatoButtonGroup btnGroupTipoRais;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Search panels for the linked entities. The constructor gives pnlEmpresaRH the EmpresaRh DAO
     * and all the others the Pessoa DAO.
     */
    private SearchEntityFrame pnlContribuicaoAssistencial;
    private SearchEntityFrame pnlContribuicaoAssociativa;
    private SearchEntityFrame pnlContribuicaoConfederativa;
    private SearchEntityFrame pnlContribuicaoSindical;
    private SearchEntityFrame pnlEmpresaRH;
    private SearchEntityFrame pnlEstabCentralizador;
    private SearchEntityFrame pnlResponsavel;
    private ContatoPanel pnlTipoRais;
    private ContatoRadioButton rdbAtividadeAnoBaseNAO;
    private ContatoRadioButton rdbAtividadeAnoBaseSIM;
    private ContatoRadioButton rdbComEmpregados;
    /**
     * The suffixes 00 to 06 match the tipoSistemaControlePonto codes that these radios stand for.
     */
    private ContatoRadioButton rdbControlePonto00;
    private ContatoRadioButton rdbControlePonto01;
    private ContatoRadioButton rdbControlePonto02;
    private ContatoRadioButton rdbControlePonto03;
    private ContatoRadioButton rdbControlePonto04;
    private ContatoRadioButton rdbControlePonto05;
    private ContatoRadioButton rdbControlePonto06;
    private ContatoRadioButton rdbDeclaracaoNaoRetificada;
    private ContatoRadioButton rdbDeclaracaoRetificada;
    private ContatoRadioButton rdbEmpresaFiliadaSindicato;
    private ContatoRadioButton rdbEmpresaNaoFiliadaSindicato;
    private ContatoRadioButton rdbEncerrouAtividades;
    private ContatoRadioButton rdbNaoEncerrouAtividades;
    private ContatoRadioButton rdbPATNao;
    private ContatoRadioButton rdbPATSim;
    private ContatoRadioButton rdbSemEmpregados;
    /**
     * Read as a Long. A null or 0 value fails validation, and its value also forms part of the
     * suggested file name.
     */
    private ContatoLongTextField txtAnoBase;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEncerramento;
    private ContatoDateTextField txtDataRetificacao;
    /**
     * screenToCurrentObject copies the identifier only when it holds a positive number.
     */
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrCreaRetificado;
    /**
     * Worker counts held as doubles and read with getDouble. Like the PAT percentages, they are
     * enabled only while rdbPATSim is selected.
     */
    private ContatoDoubleTextField txtNrTrabAbaixo5Sal;
    private ContatoDoubleTextField txtNrTrabAcima5Sal;
    private ContatoDoubleTextField txtPorcAdmCozinha;
    private ContatoDoubleTextField txtPorcAlimConvenio;
    private ContatoDoubleTextField txtPorcCestaAlimento;
    private ContatoDoubleTextField txtPorcRefConvenio;
    private ContatoDoubleTextField txtPorcRefTransportadas;
    private ContatoDoubleTextField txtPorcServProprio;
    /**
     * Contribution values, saved as entered with no validation, beside their optional Pessoa
     * searches.
     */
    private ContatoDoubleTextField txtVrContribAssistencial;
    private ContatoDoubleTextField txtVrContribAssociativa;
    private ContatoDoubleTextField txtVrContribConfederativa;
    private ContatoDoubleTextField txtVrContribSindical;
}
