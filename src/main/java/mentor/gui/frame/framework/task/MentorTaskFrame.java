/*
 * Swing form for editing a scheduled task record (MentorTask): its run interval, the parameters
 * passed to it, and whether and to whom a result email is sent. currentObjectToScreen copies the
 * inherited currentObject into the widgets. screenToCurrentObject replaces currentObject with a
 * new MentorTask built from the widgets. isValidBeforeSave then checks that object, so
 * screenToCurrentObject must run before it. Intervals are accepted as plain minute numbers or as
 * Quartz cron expressions, several at once when separated by ';'. getDAO supplies the persistence
 * object.
 */
package mentor.gui.frame.framework.task;

import com.touchcomp.basementor.constants.enums.tasks.EnumConstMentorTask;
import com.touchcomp.basementor.model.vo.MentorTask;
import com.touchcomp.basementor.model.vo.MentorTaskParameter;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.task.model.MentorTaskParamColumnModel;
import mentor.gui.frame.framework.task.model.MentorTaskParamTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

import org.quartz.CronScheduleBuilder;

/**
 * The widget fields are created and laid out in initComponents, so every one of them is null until
 * the constructor has run.
 */
public class MentorTaskFrame extends BasePanel {

    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcHabilitadaUsoCliente;
    /**
     * Groups the four notification radio buttons, so selecting one clears the others; the saved
     * email status is read from this choice.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoTarefa;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlDetalhesEmail;
    /**
     * Entity finder for the email server; initFields gives it the server-email DAO it needs for
     * lookups.
     */
    private SearchEntityFrame pnlServidorEmail;
    private ContatoRadioButton rdbAdvertencias;
    private ContatoRadioButton rdbEnviarEmailSempre;
    private ContatoRadioButton rdbEnviarSomenteErro;
    private ContatoRadioButton rdbNaoEnviar;
    /**
     * Holds the task's parameter rows; getParametros casts every row object to
     * MentorTaskParameter.
     */
    private ContatoTable tblParametros;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDestinatarios;
    private IdentificadorTextField txtIdentificador;
    /**
     * Multi-line text area for one or more interval periods separated by ';'.
     */
    private ContatoTextArea txtIntervalo;
    private ContatoTextField txtTaskClass;
    private ContatoTextField txtTituloEmail;

    /**
     * The order matters: initTable must run after initComponents, because it replaces the
     * placeholder table model set there, and initFields needs widgets that already exist.
     */
    public MentorTaskFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Builds the whole form with GridBagLayout. The upper rows hold the identifier with the two
     * checkboxes beside it, then the description and the listener class. Below them, a tabbed pane
     * with the Intervalo, Parametros and Notificação/Email tabs takes the extra space. Each
     * component gets a fresh GridBagConstraints so no setting carries over from the previous
     * component.
     */
    private void initComponents() {
        groupTipoTarefa = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        txtTaskClass = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtIntervalo = new ContatoTextArea();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblParametros = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        pnlDetalhesEmail = new ContatoPanel();
        pnlServidorEmail = new SearchEntityFrame();
        txtTituloEmail = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtDestinatarios = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        rdbEnviarEmailSempre = new ContatoRadioButton();
        rdbEnviarSomenteErro = new ContatoRadioButton();
        rdbAdvertencias = new ContatoRadioButton();
        rdbNaoEnviar = new ContatoRadioButton();
        chcAtivo = new ContatoCheckBox();
        chcHabilitadaUsoCliente = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Classe Ouvinte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Tarefa");
        txtDescricao.setMinimumSize(new Dimension(500, 18));
        txtDescricao.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        txtTaskClass.setToolTipText("Nome da classe ouvinte");
        txtTaskClass.setMinimumSize(new Dimension(500, 18));
        txtTaskClass.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtTaskClass, gridBagConstraints);

        txtIntervalo.setColumns(20);
        txtIntervalo.setRows(5);
        jScrollPane2.setViewportView(txtIntervalo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        // Explains to the user the two formats that isValidBeforeSave accepts: a plain number of
        // minutes, or a cron expression with space-separated fields, and several periods separated
        // by ';'.
        contatoLabel4.setText("<html> Intervalo <br> * Informe em minutos diretamente, por exemplo 60, a cada 60 minutos ou <br> * Informe em expressao. O seguinte site auxilia na criação das expressões<br> https://www.freeformatter.com/cron-expression-generator-quartz.html <br> Informe os dados separados por espaços. No exemplo abaixo, a tarefa será executada sempre as 21:00, todos os dias.<br>     <br> Caso deseje mais de um período, informe separado por ponto e virgula(;).<br> </html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        // This label and the sample line below it use only runs of spaces to place each field name
        // above its sample value.
        contatoLabel5.setText("Segundos    Minutos    Horas    Dia do Mes    Mes    Dia Semana    Ano");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        contatoLabel8.setText("0                   0              21             *            *             *                 *");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Intervalo", contatoPanel3);

        // Placeholder model with four empty rows; initTable replaces it with the task parameter
        // model.
        tblParametros.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblParametros);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Parametros", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDetalhesEmail.add(pnlServidorEmail, gridBagConstraints);

        txtTituloEmail.setToolTipText("Descrição da Tarefa");
        txtTituloEmail.setMinimumSize(new Dimension(500, 18));
        txtTituloEmail.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlDetalhesEmail.add(txtTituloEmail, gridBagConstraints);

        contatoLabel6.setText("Título Email - Deixe em branco para padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDetalhesEmail.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Destinatarios(Separe por ;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDetalhesEmail.add(contatoLabel7, gridBagConstraints);

        txtDestinatarios.setToolTipText("Descrição da Tarefa");
        txtDestinatarios.setMinimumSize(new Dimension(500, 18));
        txtDestinatarios.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlDetalhesEmail.add(txtDestinatarios, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.6;
        // The large vertical weight gives this details panel nearly all extra height in the
        // notification tab, compared with the radio-button panel's 0.1.
        gridBagConstraints.weighty = 100.0;
        contatoPanel2.add(pnlDetalhesEmail, gridBagConstraints);

        // All four radio buttons join the same group; screenToCurrentObject turns the chosen one
        // into a status value.
        contatoButtonGroup1.add(rdbEnviarEmailSempre);
        rdbEnviarEmailSempre.setText("Enviar sempre");
        contatoPanel4.add(rdbEnviarEmailSempre, new GridBagConstraints());

        contatoButtonGroup1.add(rdbEnviarSomenteErro);
        rdbEnviarSomenteErro.setText("Somente quando houver falhas");
        contatoPanel4.add(rdbEnviarSomenteErro, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAdvertencias);
        rdbAdvertencias.setText("Quando houver Advertências");
        contatoPanel4.add(rdbAdvertencias, new GridBagConstraints());

        contatoButtonGroup1.add(rdbNaoEnviar);
        rdbNaoEnviar.setText("Não enviar");
        contatoPanel4.add(rdbNaoEnviar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Notificação/Email", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 13 with weights 0.1 and fill BOTH lets the tabbed pane stretch with the panel, while
        // the fields above keep their fixed sizes.
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        add(chcAtivo, gridBagConstraints);

        chcHabilitadaUsoCliente.setText("Habilitada Uso Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(chcHabilitadaUsoCliente, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // Fills every widget from the inherited currentObject; a null object leaves the screen as
        // it was.
        MentorTask vo = (MentorTask) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getTaskName());
            txtIntervalo.setText(vo.getIntervaloExecucao());
            txtTaskClass.setText(vo.getTaskClass());
            // Loads the task's parameter configuration into the table.
            tblParametros.addRows(vo.getParamConf(), false);
            txtTituloEmail.setText(vo.getTituloEmail());
            txtDestinatarios.setText(vo.getDestinatarios());
            pnlServidorEmail.setAndShowCurrentObject(vo.getServidorEmail());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcHabilitadaUsoCliente.setSelectedFlag(vo.getHabilitadaUsoCliente());

            // A null status leaves the radio group with whatever selection it already had, which
            // can be the one from a record shown earlier.
            if (vo.getEnviarEmailStatus() != null) {
                // Known status values select their matching button. Any other non-null value,
                // including the do-not-send constant, falls to rdbNaoEnviar.
                if (vo.getEnviarEmailStatus() == EnumConstMentorTask.LOG_TASK_SEMPRE_ENVIAR.value) {
                    rdbEnviarEmailSempre.setSelected(true);
                } else if (vo.getEnviarEmailStatus() == EnumConstMentorTask.LOG_TASK_ENVIAR_ERRO.value) {
                    rdbEnviarSomenteErro.setSelected(true);
                } else if (vo.getEnviarEmailStatus() == EnumConstMentorTask.LOG_TASK_ENVIAR_ADVERTENCIA.value) {
                    rdbAdvertencias.setSelected(true);
                } else {
                    rdbNaoEnviar.setSelected(true);
                }
            }
        }
    }

    /**
     * Gathers the map's values into a list in the order its key set is iterated; with a HashMap
     * that order is not defined.
     */
    private List converteMapToParams(Map columns) {
        Set keys = columns.keySet();
        List objects = new ArrayList();
        for (Object keys1 : keys) {
            objects.add(columns.get(keys1));
        }
        return objects;
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time, so any MentorTask property not bound to a widget here
        // is not carried over from the previous currentObject.
        MentorTask vo = new MentorTask();
        vo.setIdentificador(txtIdentificador.getLong());
        // The interval is stored after passing through ToolString.removerQuebraLinhas.
        // isValidBeforeSave splits and checks this stored value, not the raw text area.
        vo.setIntervaloExecucao(ToolString.removerQuebraLinhas(txtIntervalo.getText()));
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setHabilitadaUsoCliente(chcHabilitadaUsoCliente.isSelectedFlag());
        vo.setTaskClass(txtTaskClass.getText());
        vo.setTaskName(txtDescricao.getText());
        // The table's row objects become the task's parameter configuration as they are.
        vo.setParamConf(tblParametros.getObjects());
        // If no button is selected, the final else stores LOG_TASK_NAO_ENVIAR, so this method
        // always sets one of the four status constants.
        if (rdbEnviarEmailSempre.isSelected()) {
            vo.setEnviarEmailStatus(EnumConstMentorTask.LOG_TASK_SEMPRE_ENVIAR.value);
        } else if (rdbEnviarSomenteErro.isSelected()) {
            vo.setEnviarEmailStatus(EnumConstMentorTask.LOG_TASK_ENVIAR_ERRO.value);
        } else if (rdbAdvertencias.isSelected()) {
            vo.setEnviarEmailStatus(EnumConstMentorTask.LOG_TASK_ENVIAR_ADVERTENCIA.value);
        } else {
            vo.setEnviarEmailStatus(EnumConstMentorTask.LOG_TASK_NAO_ENVIAR.value);
        }
        vo.setTituloEmail(txtTituloEmail.getText());
        vo.setDestinatarios(txtDestinatarios.getText());
        // The finder's current object is cast to ServidorEmail, so it is null when no server has
        // been chosen.
        vo.setServidorEmail((ServidorEmail) pnlServidorEmail.getCurrentObject());
        // Replacing currentObject is what isValidBeforeSave and the persistence through getDAO
        // then work on.
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object built by screenToCurrentObject. The checks run in a fixed order, and
        // the first failure shows its message and returns false.
        MentorTask vo = (MentorTask) currentObject;
        boolean retValue = validAndShowInfo(vo.getIntervaloExecucao(), "Campo Intervalo e obrigatorio.");
        if (retValue == false) {
            return false;
        }
        retValue = validAndShowInfo(vo.getEnviarEmailStatus(), "Campo Tipo Envio Email e obrigatorio.");
        if (retValue == false) {
            return false;
        }
        // Recipients and a server are required only for the send-always and send-on-error
        // statuses. The warnings and do-not-send statuses skip both checks.
        if ((vo.getEnviarEmailStatus() == EnumConstMentorTask.LOG_TASK_ENVIAR_ERRO.value) || (vo.getEnviarEmailStatus() == EnumConstMentorTask.LOG_TASK_SEMPRE_ENVIAR.value)) {
            retValue = validAndShowInfo(vo.getDestinatarios(), "Campo Destinatarios do Email e obrigatorio.");
            if (retValue == false) {
                return false;
            }
            retValue = validAndShowInfo(vo.getServidorEmail(), "Campo Servidor Email e obrigatorio.");
            if (retValue == false) {
                return false;
            }
        }
        // Numeric values are minutes; anything else must parse as a Quartz cron expression
        String[] intervalos = ToolString.splitString(vo.getIntervaloExecucao(), new char[] {';'});
        // Each period split out of the interval text at ";" is checked on its own. A period made
        // only of numbers (one, or several separated by spaces, commas or dashes, e.g. "15,30") is
        // taken as minutes and is not checked further. Any other period must be accepted by
        // Quartz as a cron expression, whose fields are separated by spaces.
        for (String intervalo : intervalos) {
            // Only a leading space is rejected. Spaces inside a period separate its fields for
            // both isMinutos and Quartz.
            if (intervalo.startsWith(" ")) {
                DialogsHelper.showInfo("Intervalo não pode começar o espaço.");
                return false;
            }
            // For example, "15,30" splits into "15" and "30", both integers, so it is taken as
            // minutes. "0 0 21 * * ?" contains "*" and "?", so it goes to Quartz.
            if (!isMinutos(intervalo)) {
                try {
                    // The built schedule is discarded. The call only makes Quartz parse the
                    // expression, and an invalid one throws, whose message is shown with the
                    // offending period.
                    CronScheduleBuilder.cronSchedule(intervalo);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    DialogsHelper.showInfo("Intervalo inválido: " + intervalo + "\n" + ex.getMessage());
                    return false;
                }
            }
        }
        // Reached only after every earlier check and every period has passed, so this returns
        // true.
        return retValue;
    }

    private boolean isMinutos(String intervalo) {
        for (String minutos : ToolString.splitString(intervalo, new char[] {' ', ',', '-'})) {
            if (!ToolString.isAIntegerNumber(minutos)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getMentorTaskDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the interval, the first field isValidBeforeSave requires.
        txtIntervalo.requestFocus();
    }

    /**
     * Switches the table to editable and installs the task parameter table and column models,
     * which decide how parameter rows are shown and edited.
     */
    private void initTable() {
        tblParametros.setReadWrite();
        tblParametros.setModel(new MentorTaskParamTableModel(null));
        tblParametros.setColumnModel(new MentorTaskParamColumnModel());
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Maps each table row by its parameter name and points each row back at vo, changing the row
     * objects in the table. Rows with duplicate names keep only the last one in the map.
     */
    private Map getParametros(MentorTask vo) {
        HashMap h = new HashMap();
        for (Object o : tblParametros.getObjects()) {
            MentorTaskParameter m = (MentorTaskParameter) o;
            m.setMentorTask(vo);
            h.put(m.getNomeParametro(), m);
        }
        return h;
    }

    /**
     * Description, listener class and the client-use flag can only be shown, not edited, so
     * screenToCurrentObject reads them back exactly as currentObjectToScreen loaded them.
     */
    private void initFields() {
        txtDescricao.setReadOnly();
        txtTaskClass.setReadOnly();
        chcHabilitadaUsoCliente.setReadOnly();
        // Gives the server finder its DAO; without it the finder has nothing to search.
        pnlServidorEmail.setBaseDAO(CoreDAOFactory.getInstance().getDAOServidorEmail());
    }
}
