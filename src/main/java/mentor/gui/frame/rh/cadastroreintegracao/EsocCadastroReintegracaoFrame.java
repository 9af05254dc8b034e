/*
 * Swing form for one reintegration record: a reintegration type chosen from a combo, a termination
 * record picked through a search panel, the effective return and effect dates, a court-payment
 * flag and a process number. currentObjectToScreen copies the stored object into the widgets, and
 * screenToCurrentObject builds a new object from them. isValidBeforeSave then checks that object,
 * and confirmAction hands it to the reintegration service to be saved. afterShow fills the type
 * combo from the database before the base panel's own afterShow runs. Two menu options either
 * generate eSocial events for the saved record or open a dialog listing them, and both need screen
 * state 0 and a loaded record.
 */
package mentor.gui.frame.rh.cadastroreintegracao;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.EsocCadastroReintegracao2298;
import com.touchcomp.basementor.model.vo.EsocTipoReintegracao;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class EsocCadastroReintegracaoFrame extends BasePanel implements OptionMenuClass {

    private final static TLogger logger = TLogger.get(EsocCadastroReintegracaoFrame.class);

    /**
     * Update timestamp read in currentObjectToScreen and written back in screenToCurrentObject,
     * because no widget holds it; without it each rebuilt object would lose the value. clearScreen
     * resets it to null.
     */
    private Timestamp dataAtualizacao;

    private ContatoCheckBox chcIndPagJuizo;
    private ContatoComboBox cmbTipoReintegracao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblDataEfeito;
    private ContatoLabel lblDataEfetivaRetorno;
    private ContatoLabel lblTipoReintegracao;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlRescisao;
    private ContatoDateTextField txtDataEfeito;
    private ContatoDateTextField txtDataEfetivaRetorno;
    private ContatoTextField txtNumeroProcesso;

    public EsocCadastroReintegracaoFrame() {
        // initComponents must run first, because initFields configures pnlRescisao, which is
        // created there.
        initComponents();
        initFields();
    }

    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        cmbTipoReintegracao = new ContatoComboBox();
        lblTipoReintegracao = new ContatoLabel();
        chcIndPagJuizo = new ContatoCheckBox();
        txtDataEfetivaRetorno = new ContatoDateTextField();
        txtDataEfeito = new ContatoDateTextField();
        pnlRescisao = new SearchEntityFrame();
        lblDataEfeito = new ContatoLabel();
        lblDataEfetivaRetorno = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtNumeroProcesso = new ContatoTextField();

        // Rows of the grid from top to bottom: header, type label, type combo, termination search
        // panel, date labels, date fields with the checkbox, process label, process field.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        // 23 is GridBagConstraints.FIRST_LINE_START, so each widget sits at the top-left of its
        // cell; the same value is used for every component below.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoReintegracao, gridBagConstraints);

        lblTipoReintegracao.setText("Tipo Reintegração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoReintegracao, gridBagConstraints);

        chcIndPagJuizo.setText("Indicativo Pagamento Juízo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        // Only this column has horizontal weight, so any extra width goes to the checkbox column
        // and the other columns stay packed to the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(chcIndPagJuizo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEfetivaRetorno, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEfeito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlRescisao, gridBagConstraints);

        lblDataEfeito.setText("Data Efeito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEfeito, gridBagConstraints);

        lblDataEfetivaRetorno.setText("Data Efetiva Retorno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataEfetivaRetorno, gridBagConstraints);

        contatoLabel1.setText("Numero Processo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;
        // The last row takes all the extra vertical space, which keeps the form pinned to the top
        // of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroProcesso, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every widget as it was.
        EsocCadastroReintegracao2298 vo = (EsocCadastroReintegracao2298) currentObject;
        if (vo != null) {
            //objeto nao e null
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0L)) {
                //objeto nao e null e nem zero
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());

            pnlCabecalho.setEmpresa(vo.getEmpresa());
            this.dataAtualizacao = vo.getDataAtualizacao();

            cmbTipoReintegracao.setSelectedItem(vo.getEsocTipoReintegracao());
            pnlRescisao.setCurrentObject(vo.getRescisao());
            // setCurrentObject only stores the termination, and this call is what redraws the
            // search panel with it.
            pnlRescisao.currentObjectToScreen();
            txtDataEfetivaRetorno.setCurrentDate(vo.getDataEfetivaRetorno());
            txtDataEfeito.setCurrentDate(vo.getDataEfeito());
            chcIndPagJuizo.setSelectedFlag(vo.getIndPagamentoJuizo());
            txtNumeroProcesso.setText(vo.getNumeroProcesso());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time, so only the on-screen values, plus dataAtualizacao,
        // carry over; any other property of the previously loaded object is not copied.
        EsocCadastroReintegracao2298 vo = new EsocCadastroReintegracao2298();
        vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());

        vo.setDataAtualizacao(dataAtualizacao);
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        // The combo model holds EsocTipoReintegracao items loaded in afterShow, so the selection
        // is one of them or null.
        vo.setEsocTipoReintegracao((EsocTipoReintegracao) cmbTipoReintegracao.getSelectedItem());
        vo.setRescisao((Recisao) pnlRescisao.getCurrentObject());
        vo.setDataEfetivaRetorno(txtDataEfetivaRetorno.getCurrentDate());
        vo.setDataEfeito(txtDataEfeito.getCurrentDate());
        vo.setIndPagamentoJuizo(chcIndPagJuizo.isSelectedFlag());
        vo.setNumeroProcesso(txtNumeroProcesso.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having already placed a built object in currentObject.
        EsocCadastroReintegracao2298 vo = (EsocCadastroReintegracao2298) currentObject;
        Boolean retValue = true;

        // Checks run in screen order: type, termination, return date, effect date. The first one
        // that fails shows its message, moves focus to that widget and returns false. The flag and
        // the process number are not checked.
        retValue = TextValidation.validateRequired(vo.getEsocTipoReintegracao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Reintegração no Cadastro Reintegração.");
            cmbTipoReintegracao.requestFocus();
            return retValue;
        }

        retValue = TextValidation.validateRequired(vo.getRescisao());
        if (!retValue) {
            DialogsHelper.showError("Informe a Rescisão no Cadastro Reintegração.");
            pnlRescisao.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataEfetivaRetorno());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Efetiva do Retorno no Cadastro Reintegração.");
            txtDataEfetivaRetorno.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getDataEfeito());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Efeito no Cadastro Reinteração.");
            txtDataEfeito.requestFocus();
            return retValue;
        }

        return retValue;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Core DAO the base panel uses for this record type.
        return CoreDAOFactory.getInstance().getDAOEsocCadastroReintegracao2298();
    }

    @Override
    public void getFirstFocus() {
        cmbTipoReintegracao.requestFocus();
    }

    private void initFields() {
        // The search panel finds and loads termination records through this DAO.
        pnlRescisao.setBaseDAO(DAOFactory.getInstance().getDAORecisao());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Loads every reintegration type each time the panel is shown.
            List<EsocTipoReintegracao> tr = CoreService.simpleFindAll(
                CoreDAOFactory.getInstance().getDAOEsocTipoReintegracao()
            );
            // When the result is null or empty, the combo keeps its current model instead of being
            // emptied.
            if ((tr != null) && (!tr.isEmpty())) {
                cmbTipoReintegracao.setModel(new DefaultComboBoxModel<>(tr.toArray()));
            }
        } catch (ExceptionService ex) {
            // On a service error the user gets a message and the combo keeps its previous items;
            // execution still falls through to super.afterShow.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao carregar os Tipos de Reintegração. Contate o Suporte Técnico");
        }
        super.afterShow();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Reset after the base clear so a new record does not reuse the last loaded record's
        // update timestamp.
        dataAtualizacao = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Sends the current object under the key "vo" to the service's "salvarReintegracao" action
        // and replaces currentObject with whatever the service returns. An ExceptionService is
        // passed on to the caller.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", currentObject);
        currentObject = CoreServiceFactory.getServiceReintegracao().execute(r, "salvarReintegracao");
    }

    @Override
    public List getOptions() {
        // The ids set here are the ones matched in processOption: 1 generates events and 2 lists
        // them.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Eventos Esocial");
        OptionMenu op2 = OptionMenu.newInstance().setIdOption(2).setTexto("Eventos eSocial");

        return Arrays.asList(op1, op2);
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any id other than 1 or 2 is ignored.
        if (option.getIdOption() == 1) {
            gerarEventosESocial();
        } else if (option.getIdOption() == 2) {
            showEventosEsocial();
        }

    }

    private void showEventosEsocial() {
        // Listing is allowed only when getCurrentState() returns 0; in any other state the user
        // just gets an info message.
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }

        // The record is used through InterfaceVOEsocial, which is the type
        // PreEventosEsocialDialog.showDialog takes.
        InterfaceVOEsocial vo = (InterfaceVOEsocial) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }

        PreEventosEsocialDialog.showDialog(vo);
    }

    private void gerarEventosESocial() {

        try {

            // Uses the same state-0 and loaded-record checks as showEventosEsocial before calling
            // the service.
            if (getCurrentState() != 0) {
                DialogsHelper.showInfo("Status da Tela inválido.");
                return;
            }

            EsocCadastroReintegracao2298 vo = (EsocCadastroReintegracao2298) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Selecione um registro.");
                return;
            }

            // The service action gets the record plus the logged-in user and company under the
            // keys "vo", "usuario" and "empresa".
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", currentObject);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceReintegracao().execute(r, "gerarEventoEsocial2298");

            // Reloads the record by its identifier after generation so the screen shows what the
            // service stored, then redraws the widgets from it.
            currentObject = CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAOEsocCadastroReintegracao2298(),
                ((EsocCadastroReintegracao2298) currentObject).getIdentificador()
            );
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("OS EVENTOS FORAM CRIADOS COM SUCESSO.");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
