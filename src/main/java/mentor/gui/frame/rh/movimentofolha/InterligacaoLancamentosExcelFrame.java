/*
 * Imports payroll entries from a spreadsheet for one event code over a date range. The user enters
 * the period, the sheet's starting line and column, the event code, the event type and the
 * "compose value" flag, then presses the search button. That runs buscarLancamentos on a wait
 * thread, which copies the screen into a LancamentoExcelFolha held in currentObject and validates
 * it. It then looks up the payroll period opening and any existing spreadsheet entries for the
 * range, asks for confirmation if entries already exist, and passes a parameter HashMap to
 * InterligacaoExcelUtilities.criarLancamentos. Delete and edit requests always throw, so a
 * finished link can only be created.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.LancamentoExcelFolha;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.rh.movimentofolha.exception.MovimentoFolhaNotFound;
import mentor.service.ServiceFactory;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;
import mentor.utilities.movimentofolha.InterligacaoExcelUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.poi.poifs.filesystem.OfficeXmlFileException;

/**
 * ActionListener routes the single search button; Delete and Edit are implemented only so that
 * both actions can be refused with an ExceptionService.
 */
public class InterligacaoLancamentosExcelFrame extends BasePanel implements ActionListener, Delete, Edit {

    /**
     * initComponents must run before initEventos, because initEventos registers this panel on
     * btnLancamentos, which stays null until initComponents creates it.
     */
    public InterligacaoLancamentosExcelFrame() {
        initComponents();
        initEventos();
    }
    /**
     * Used by every catch block in buscarLancamentos to record the full exception before a shorter
     * message is shown to the user.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnLancamentos;
    /**
     * Read only by getCompoeValorEvento when the parameter map is built; screenToCurrentObject
     * does not store it on the value object and currentObjectToScreen does not restore it.
     */
    private ContatoCheckBox chkCompoeValor;
    /**
     * Makes rdbValor and rdbReferencia mutually exclusive; no default is selected here, and with
     * neither selected both type getters fall into their else branch, which means a value event.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoDateTextField contatoDateTextField1;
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
    private ContatoPanel pnlOrdenacao;
    private ContatoRadioButton rdbReferencia;
    private ContatoRadioButton rdbValor;
    /**
     * Holds a one-based column number as typed by the user; criarHashMap converts it to zero-based
     * before it reaches the spreadsheet reader.
     */
    private ContatoIntegerTextField txtColuna;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicio;
    private ContatoTextField txtEvento;
    /**
     * Read-only field, filled only when the loaded object has an identifier greater than zero.
     */
    private ContatoLongTextField txtIdentificador;
    /**
     * Holds a one-based starting line number, converted to zero-based the same way as txtColuna.
     */
    private ContatoIntegerTextField txtLinha;

    /**
     * Builds the whole form on a GridBagLayout, where gridy sets the vertical order. Identifier
     * field on row 1, period panel on 2, event type on 4, checkbox on 5, line on 6–7, column on
     * 8–9, event on 10–11, button on 12, and the instruction labels on rows 13 to 19.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoDateTextField1 = new ContatoDateTextField();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicio = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        txtEvento = new ContatoTextField();
        btnLancamentos = new ContatoButton();
        contatoLabel5 = new ContatoLabel();
        txtLinha = new ContatoIntegerTextField();
        txtColuna = new ContatoIntegerTextField();
        contatoLabel6 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        pnlOrdenacao = new ContatoPanel();
        rdbValor = new ContatoRadioButton();
        rdbReferencia = new ContatoRadioButton();
        chkCompoeValor = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel3.setText("Linha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Coluna");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Titled panel with the start and end date fields, labels on its row 0 and fields on row
        // 1.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Periodo Movimentos"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(100, 200));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(250, 60));

        contatoLabel1.setText("Inicio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Fim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtDataInicio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(15, 10, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        txtEvento.setPreferredSize(new Dimension(50, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(txtEvento, gridBagConstraints);

        // The only component given an action listener, in initEventos; pressing it starts the
        // whole import.
        btnLancamentos.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnLancamentos.setText("Buscar Lancamentos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 15, 0, 0);
        add(btnLancamentos, gridBagConstraints);

        contatoLabel5.setText("Evento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(txtLinha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(txtColuna, gridBagConstraints);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placed on row 19, the last row. It is the only component with weightx and weighty of 1,
        // so it absorbs all extra space and keeps the rest of the form packed toward the top left.
        contatoLabel7.setText("- Todas as planilhas devem ter extenções .xls;");
        contatoLabel7.setMaximumSize(new java.awt.Dimension(10, 10));
        contatoLabel7.setMinimumSize(new java.awt.Dimension(10, 10));
        contatoLabel7.setPreferredSize(new java.awt.Dimension(800, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        // Instruction labels are shown by gridy, not by the order they are created: label13 on 13,
        // label8 on 14, label9 on 15, label10 on 16, label12 on 17, label11 on 18 and label7 on
        // 19.
        contatoLabel8.setText("- É necessario manter o padrão de colunas ( Nr Registro,   Nome, Valor do Convênio);");
        contatoLabel8.setMaximumSize(new java.awt.Dimension(10, 10));
        contatoLabel8.setMinimumSize(new java.awt.Dimension(10, 10));
        contatoLabel8.setPreferredSize(new java.awt.Dimension(800, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("- Primeiro, abra um periodo de folha;");
        contatoLabel9.setMaximumSize(new java.awt.Dimension(10, 10));
        contatoLabel9.setMinimumSize(new java.awt.Dimension(10, 10));
        contatoLabel9.setPreferredSize(new java.awt.Dimension(800, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("- Os Nr de Registro devem estar iguais ao cadastrado para o Colaborador, inclusive com os zeros a esquerda;");
        contatoLabel10.setMaximumSize(new java.awt.Dimension(10, 10));
        contatoLabel10.setMinimumSize(new java.awt.Dimension(10, 10));
        contatoLabel10.setPreferredSize(new java.awt.Dimension(800, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("- Depois do ultimo colaborador, informar o numero Zero;");
        contatoLabel11.setMaximumSize(new java.awt.Dimension(10, 10));
        contatoLabel11.setMinimumSize(new java.awt.Dimension(10, 10));
        contatoLabel11.setPreferredSize(new java.awt.Dimension(800, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("- A coluna para informar Nr Registro deve estar formatada para texto;");
        contatoLabel12.setMaximumSize(new java.awt.Dimension(10, 10));
        contatoLabel12.setMinimumSize(new java.awt.Dimension(10, 10));
        contatoLabel12.setPreferredSize(new java.awt.Dimension(800, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("- Antes de informar numero de registro, formatar celula para texto;");
        contatoLabel13.setMaximumSize(new java.awt.Dimension(10, 10));
        contatoLabel13.setMinimumSize(new java.awt.Dimension(10, 10));
        contatoLabel13.setPreferredSize(new java.awt.Dimension(800, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(15, 15, 0, 0);
        add(contatoLabel13, gridBagConstraints);
        // Event type choice; the selected radio button feeds both getTipoEvento, a string for the
        // map, and getSetarTipoEvento, a Short for the value object.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Evento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(200, 50));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(300, 50));

        contatoButtonGroup1.add(rdbValor);
        rdbValor.setText("Evento de Valor");
        pnlOrdenacao.add(rdbValor, new GridBagConstraints());

        contatoButtonGroup1.add(rdbReferencia);
        rdbReferencia.setText("Evento de Referencia");
        pnlOrdenacao.add(rdbReferencia, new GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        // Checked state becomes the "compoeValor" entry of the parameter map as 1 or 0.
        chkCompoeValor.setText("Compoe Valor de Evento Existente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        add(chkCompoeValor, gridBagConstraints);
    }

    private void initEventos() {
        btnLancamentos.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the event source by identity with the button, so any other source registered
        // later is ignored.
        if (e.getSource().equals(btnLancamentos)) {
            buscarLancamentos();
        }
    }

    /**
     * Wraps the import in an ExecuteWithWait so it runs through ThreadExecuteWithWait with a
     * waiting message. Each error ends in a dialog rather than propagating.
     */
    private void buscarLancamentos() {

        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // Starts as an empty list but is replaced by the service result before it is
                    // checked.
                    List resultLancamentos = new ArrayList<>();
                    // Stays false when the user declines to continue, so nothing after the
                    // question runs and no success message appears.
                    boolean result = false;
                    // Must run before isValidBeforeSave, because validation reads the fields of
                    // currentObject, not the text fields directly.
                    screenToCurrentObject();
                    // Validation has already shown its own message and moved focus to the missing
                    // field, so this just stops.
                    if (!isValidBeforeSave()) {
                        return;
                    }

                    // Runs only after the required check on both dates. Equal dates pass, and a
                    // start later than the end clears both fields and returns focus to the start
                    // date.
                    if (validarDatas()) {
                        DialogsHelper.showError("Data Inicial não Pode ser maior que Data Final.");
                        txtDataInicio.clear();
                        txtDataFinal.clear();
                        txtDataInicio.requestFocus();
                        return;
                    }

                    // Asks the period service, by operation name, for the payroll period opening
                    // that covers the entered start and end dates.
                    AberturaPeriodo abertura = (AberturaPeriodo) ServiceFactory.getAberturaPeriodoService().
                            execute(CoreRequestContext.newInstance().setAttribute("dataInicial", txtDataInicio.getCurrentDate()).setAttribute("dataFinal", txtDataFinal.getCurrentDate()),
                                    "findAberturaPorPeriodoFolha");

                    // Looks for entries already created for the same dates and event code. This
                    // query is issued before the null check on abertura, so it runs even when no
                    // period exists.
                    resultLancamentos = (List) ServiceFactory.getServiceLancamentoExcelFolha().
                            execute(CoreRequestContext.newInstance().setAttribute("dataInicial", txtDataInicio.getCurrentDate()).setAttribute("dataFinal", txtDataFinal.getCurrentDate())
                                    .setAttribute("evento", txtEvento.getText()), "verificarLancamentosExcel");

                    // Without a period opening there is nothing to attach the entries to, so the
                    // import stops here.
                    if (abertura == null) {
                        DialogsHelper.showError("Não existe Periodo de Folha para este intervalo de datas. ");
                        return;
                    }

                    // A non-empty result means entries already exist for this period; only a YES
                    // answer proceeds, and any other answer leaves result false.
                    if (resultLancamentos != null && !resultLancamentos.isEmpty()) {
                        int op = DialogsHelper.showQuestion("Já Existem Lancamentos para este Periodo! \n Deseja Continuar?");

                        if (op == JOptionPane.YES_OPTION) {
                            result = criarLancamentos(abertura);
                        }
                    } else {
                        result = criarLancamentos(abertura);
                    }

                    // After success, confirmAction runs, then component states are reset on the
                    // main body panel with the arguments 0 and 3, and the current object is
                    // redisplayed, in that order.
                    if (result) {
                        DialogsHelper.showInfo("Lançamentos criados com sucesso!");
                        confirmAction();
                        ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 3);
                        callCurrentObjectToScreen();
                    }

                } catch (ExceptionService ex) {
                    // Covers failures from both service calls and from criarLancamentos; the
                    // message asks the user to check that the event exists.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao buscar Abertura Periodo, ou verifique se o evento já existe no sistema.");
                } catch (IOException ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao abrir o arquivo");
                } catch (ColaboradorNotFoundException ex) {
                    // The exception's own message is shown, so its text is what the user reads.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (IllegalStateException ex) {
                    // The message tells the user to check the cell formats of the registration
                    // number and value columns.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao criar os Lançamentos, verifique as formatações das celulas de nr de registro e valores.");
                } catch(OfficeXmlFileException ex){
                    // Apache POI raises OfficeXmlFileException when an Office Open XML workbook is
                    // handed to the older binary-format reader, hence the hint about the .XLS
                    // extension.
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao importar os lançamentos, verifique se a extenção do arquivo está .XLS");
                } catch (MovimentoFolhaNotFound ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (ExceptionDatabase ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };

        // The text is the waiting message displayed while the import runs.
        ThreadExecuteWithWait.execute(e, "Interligando os lançamentos... Pode demorar alguns minutos!");
    }

    /**
     * Returns true whenever InterligacaoExcelUtilities finishes without throwing; every failure
     * reaches the caller as one of the declared exceptions instead of a false result.
     */
    private boolean criarLancamentos(AberturaPeriodo abertura) throws IOException, ExceptionService, ColaboradorNotFoundException, IllegalStateException, MovimentoFolhaNotFound, ExceptionDatabase {
        HashMap h;
        h = criarHashMap(abertura);
        InterligacaoExcelUtilities.criarLancamentos(h);
        return true;
    }

    /**
     * Loads a LancamentoExcelFolha into the fields. A null currentObject leaves the screen
     * untouched, and an identifier that is missing or not positive leaves txtIdentificador as it
     * was. The event type selects rdbReferencia only when it equals the MEDIA_REFERENCIA value,
     * otherwise rdbValor.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LancamentoExcelFolha vo = (LancamentoExcelFolha) currentObject;

            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDataInicio.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtColuna.setInteger(vo.getColuna());
            txtLinha.setInteger(vo.getLinha());
            txtEvento.setText(vo.getCodigoEvento());

            if (vo.getTipoEvento().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                rdbReferencia.setSelected(true);
            } else {
                rdbValor.setSelected(true);
            }
        }
    }

    /**
     * Always builds a new value object and replaces currentObject, so nothing from an earlier
     * object survives except what the fields still hold.
     */
    @Override
    public void screenToCurrentObject() {
        LancamentoExcelFolha vo = new LancamentoExcelFolha();

        // An identifier is carried over only when positive, so a blank or zero field yields an
        // object without one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataInicial(txtDataInicio.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setColuna(txtColuna.getInteger());
        vo.setLinha(txtLinha.getInteger());
        vo.setCodigoEvento(txtEvento.getText());
        // Stores the type as the enum's Short value, while criarHashMap sends the same choice to
        // the importer as the string "0" or "1".
        vo.setTipoEvento(getSetarTipoEvento());

        currentObject = vo;
    }

    /**
     * Supplies the spreadsheet-entry DAO used by the inherited persistence actions.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getLancamentoExcelDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicio.requestFocus();
    }

    /**
     * Checks, in order, start date, end date, column, line and event code. It stops at the first
     * missing one with a message and focus on its field. It casts currentObject, so
     * screenToCurrentObject must have been called first.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue;
        LancamentoExcelFolha vo = (LancamentoExcelFolha) currentObject;

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe  a data inicial do movimento folha.");
            txtDataInicio.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data Final");
            txtDataFinal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getColuna());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe  a coluna");
            txtColuna.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getLinha());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe  a linha.");
            txtLinha.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigoEvento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o evento.");
            txtEvento.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Delegates straight to the inherited confirmation, which buscarLancamentos calls only after
     * entries were created.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Returns a boxed Boolean typed as Object: false when no period opening was found, true
     * otherwise.
     */
    private Object getBuscarAbertura(AberturaPeriodo abertura) {

        if (abertura == null) {
            return false;
        }

        return true;

    }

    /**
     * Returns true when the start date is strictly after the end date, which is the error case.
     * For example, start 10th and end 5th gives true, and start and end both the 5th gives false.
     */
    private boolean validarDatas() {
        if (txtDataInicio.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            return true;
        }

        return false;
    }

    private HashMap criarHashMap(AberturaPeriodo abertura) {
        HashMap h = new HashMap<>();

        h.put("dataInicial", txtDataInicio.getCurrentDate());
        h.put("dataFinal", txtDataFinal.getCurrentDate());
        h.put("evento", txtEvento.getText());
        // linha e coluna informadas a partir de 1; a planilha usa indices a partir de 0
        h.put("linha", txtLinha.getInteger() - 1);
        h.put("coluna", txtColuna.getInteger() - 1);
        h.put("abertura", abertura);
        h.put("TIPO_EVENTO", getTipoEvento());
        h.put("compoeValor", getCompoeValorEvento());

        return h;
    }

    /**
     * Always refuses; the message states that a link cannot be deleted.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Não é possivel excluir uma Interligação");
    }

    /**
     * Always refuses; the message states that a link cannot be edited.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é possivel editar uma Interligação");
    }

    /**
     * Returns "0" for a reference event and "1" otherwise, including when neither radio button is
     * selected.
     */
    private String getTipoEvento() {
        if (rdbReferencia.isSelected()) {
            return "0";
        } else {
            return "1";
        }
    }

    /**
     * Same choice as getTipoEvento, but returns the EnumConstEventoMedias Short value stored on
     * the value object.
     */
    private Short getSetarTipoEvento() {
        if (rdbReferencia.isSelected()) {
            return EnumConstEventoMedias.MEDIA_REFERENCIA.getValue();
        } else {
            return EnumConstEventoMedias.MEDIA_VALOR.getValue();
        }
    }

    /**
     * Maps the checkbox to 1 when checked and 0 when not, as an Integer for the parameter map.
     */
    private Integer getCompoeValorEvento() {
        if (chkCompoeValor.isSelected()) {
            return 1;
        } else {
            return 0;
        }
    }

}
