/*
 * Edits one record voiding a range of note numbers: year, document model, series, first and last
 * number and a justification, with read-only fields for the authority's answer. afterShow loads
 * the models to choose from, and screenToCurrentObject copies the screen into the record.
 * isValidBeforeSave checks the fields and then the database for conflicting notes or voidings.
 * confirmAction hands the record to the tax service and takes back the saved result. editAction
 * refuses a record by its status and deleteAction by its sent flag.
 */
package mentor.gui.frame.nfe.inutilizacaonumeracaonfe;

import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import nfe.model.AuxRetornoSefaz;

/**
 * Voiding of a range of NF-e/NFC-e numbers of the company at the tax authority: the range is sent
 * when the record is saved, and the record keeps the answer (status 102 when voided, reason and
 * protocol). A voided range can be neither edited nor deleted.
 */
public class InutilizacaoNumeracaoNFeFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(InutilizacaoNumeracaoNFeFrame.class);
    /**
     * Status of an approved voiding; editAction boxes it as a Short to compare it with the
     * record's status.
     */
    private static final short INUTILIZADA = 102;

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    private final ContatoPeriodTextField txtAno = new ContatoPeriodTextField();
    private final ContatoComboBox cmbModeloDocFiscal = new ContatoComboBox();
    private final ContatoIntegerTextField txtSerie = new ContatoIntegerTextField();
    private final ContatoLongTextField txtNumInicial = new ContatoLongTextField();
    private final ContatoLongTextField txtNumFinal = new ContatoLongTextField();
    private final ContatoTextArea txtJustificativa = new ContatoTextArea();
    /**
     * Status, reason, protocol and sent flag hold the authority's answer; initProperties makes
     * them read-only and screenToCurrentObject never writes them.
     */
    private final ContatoTextField txtCodStatus = new ContatoTextField();
    private final ContatoTextArea txtMotivo = new ContatoTextArea();
    private final ContatoTextField txtNumProtocolo = new ContatoTextField();
    private final ContatoCheckBox chcEnviada = new ContatoCheckBox();

    public InutilizacaoNumeracaoNFeFrame() {
        initComponents();
        initProperties();
    }

    /**
     * Each add call puts its label on row y and the field on row y+1, so labels sit on even rows
     * and fields on odd ones: the Série label on row 4, its field on row 5.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        add("Identificador", txtIdentificador, 0, 0, 1);
        add("Data Cadastro", txtDataCadastro, 1, 0, 1);
        add("Empresa", txtEmpresa, 2, 0, 2);
        add("Ano", txtAno, 0, 2, 1);
        add("Modelo Doc. Fiscal", cmbModeloDocFiscal, 1, 2, 3);
        add("Série", txtSerie, 0, 4, 1);
        add("Número Inicial", txtNumInicial, 1, 4, 1);
        add("Número Final", txtNumFinal, 2, 4, 1);
        add("Justificativa", scroll(txtJustificativa, 500, 60), 0, 6, 4);
        add("Código Status", txtCodStatus, 0, 8, 1);
        add("Número Protocolo", txtNumProtocolo, 1, 8, 2);
        chcEnviada.setText("Inutilização enviada");
        // With no label, the checkbox sits on row 9 beside the protocol field and carries its own
        // text.
        add(null, chcEnviada, 3, 8, 1);
        add("Motivo", scroll(txtMotivo, 500, 60), 0, 10, 4);
        // An empty label on row 12 with both weights set takes all spare space, keeping the form
        // packed to the top left.
        GridBagConstraints c = constraints(0, 12, 4);
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(new ContatoLabel(), c);
    }

    /**
     * GridBagLayout drops a component to its minimum size when space runs short, so the minimum is
     * set as well to keep the text areas from collapsing.
     */
    private JScrollPane scroll(JComponent component, int width, int height) {
        JScrollPane s = new JScrollPane(component);
        s.setMinimumSize(new Dimension(width, height));
        s.setPreferredSize(new Dimension(width, height));
        return s;
    }

    private void add(String label, JComponent component, int x, int y, int width) {
        if (label != null) {
            add(new ContatoLabel(label), constraints(x, y, width));
        }
        add(component, constraints(x, y + 1, width));
    }

    /**
     * No fill or weight is set, so each field keeps its preferred size inside its cell.
     */
    private GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    private void initProperties() {
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtCodStatus.setReadOnly();
        txtMotivo.setReadOnly();
        txtNumProtocolo.setReadOnly();
        chcEnviada.setReadOnly();
        // The justification uses a FixedLengthDocument of 255; isValidBeforeSave adds the lower
        // bound of 15 characters.
        txtJustificativa.setDocument(new FixedLengthDocument(255));
        txtAno.setReadWriteDontUpdate();
        cmbModeloDocFiscal.setReadWriteDontUpdate();
        txtSerie.setReadWriteDontUpdate();
        txtNumInicial.setReadWriteDontUpdate();
        txtNumFinal.setReadWriteDontUpdate();
    }

    /**
     * The models of document are those of the NF-e (55) and of the NFC-e (65).
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Results of both searches are joined; the frame fails only when neither code finds a
            // model, so one of the two is enough.
            List modelos = new ArrayList();
            for (String codigo : new String[]{"55", "65"}) {
                modelos.addAll(Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", codigo, 0, null, true));
            }
            if (modelos.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre os Modelos Doc. Fiscal 55 (NF-e) e 65 (NFC-e)!");
            }
            // The combo holds the ModeloDocFiscal objects themselves, which screenToCurrentObject
            // casts back.
            cmbModeloDocFiscal.setModel(new DefaultComboBoxModel(modelos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // A search failure is logged and turned into a FrameDependenceException carrying the
            // service message.
            throw new FrameDependenceException("Erro ao pesquisar os Modelos Doc. Fiscal." + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        InutilizacaoNumeracaoNFe vo = (InutilizacaoNumeracaoNFe) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtAno.setPeriod(vo.getPeriodo());
            cmbModeloDocFiscal.setSelectedItem(vo.getModeloDocFiscal());
            txtSerie.setInteger(vo.getSerie());
            txtNumInicial.setLong(vo.getNumeroInicial());
            txtNumFinal.setLong(vo.getNumeroFinal());
            txtJustificativa.setText(vo.getJustificativa());
            // The status is shown as text; a record without status shows an empty field.
            txtCodStatus.setText(vo.getStatus() != null ? vo.getStatus().toString() : null);
            txtMotivo.setText(vo.getMotivo());
            txtNumProtocolo.setText(vo.getNumProtocolo());
            chcEnviada.setSelectedFlag(vo.getEnviado());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record when there is one, so status, reason, protocol and sent flag,
        // which get no setter call here, keep their loaded values; a new record starts without
        // them.
        InutilizacaoNumeracaoNFe vo = currentObject != null ? (InutilizacaoNumeracaoNFe) currentObject : new InutilizacaoNumeracaoNFe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setPeriodo(txtAno.getPeriod());
        vo.setModeloDocFiscal((ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem());
        vo.setSerie(txtSerie.getInteger());
        vo.setNumeroInicial(txtNumInicial.getLong());
        vo.setNumeroFinal(txtNumFinal.getLong());
        // Trimmed before storing, so the 15-character rule counts only the text inside the outer
        // spaces: ten letters padded with spaces still fail.
        vo.setJustificativa(txtJustificativa.getText() != null ? txtJustificativa.getText().trim() : null);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getInutilizacaoNumeracaoNFeDAO();
    }

    @Override
    public void getFirstFocus() {
        txtAno.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure, which shows a message and
        // focuses that field; the database checks come last, only after every local rule holds.
        InutilizacaoNumeracaoNFe vo = (InutilizacaoNumeracaoNFe) currentObject;
        if (!TextValidation.validateRequired(vo.getPeriodo())) {
            DialogsHelper.showError("Campo Ano é obrigatório.");
            txtAno.requestFocus();
            return false;
        }
        // The year is read from the period; both ends of the range are accepted, so 2006 and the
        // current year both pass.
        int ano = DateUtil.yearFromDate(vo.getPeriodo());
        if (ano < 2006 || ano > DateUtil.yearFromDate(new Date())) {
            DialogsHelper.showError("O ano deve estar entre 2006 e o ano atual.");
            txtAno.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getModeloDocFiscal())) {
            DialogsHelper.showError("Campo Modelo Doc. Fiscal é obrigatório.");
            cmbModeloDocFiscal.requestFocus();
            return false;
        }
        // The series must lie between 0 and 999, both ends included.
        if (vo.getSerie() == null || vo.getSerie() < 0 || vo.getSerie() > 999) {
            DialogsHelper.showError("Campo Série é obrigatório e deve estar entre 0 e 999.");
            txtSerie.requestFocus();
            return false;
        }
        if (vo.getNumeroInicial() == null || vo.getNumeroInicial() <= 0) {
            DialogsHelper.showError("Campo Número Inicial é obrigatório.");
            txtNumInicial.requestFocus();
            return false;
        }
        // Equal first and last numbers are allowed and void a single number; a last number below
        // the first fails.
        if (vo.getNumeroFinal() == null || vo.getNumeroFinal() < vo.getNumeroInicial()) {
            DialogsHelper.showError("Número Final é obrigatório e deve ser maior ou igual ao Número Inicial.");
            txtNumFinal.requestFocus();
            return false;
        }
        if (vo.getJustificativa() == null || vo.getJustificativa().length() < 15) {
            DialogsHelper.showError("Campo Justificativa é obrigatório e deve conter no mínimo 15 caracteres.");
            txtJustificativa.requestFocus();
            return false;
        }
        // Only this final step of the validation queries the database.
        return isNumeracaoLivre(vo);
    }

    /**
     * No note of the company in the model and series may hold a number of the range, and no
     * other voiding of the company in the series may overlap it.
     */
    private boolean isNumeracaoLivre(InutilizacaoNumeracaoNFe vo) {
        try {
            // Looks for the company's own notes with the same model and series and a number inside
            // the range.
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAONotaFiscalPropria().getVOClass());
            b.and().equal("modeloDocFiscal", vo.getModeloDocFiscal());
            // The series is compared as text, and the range ends are narrowed to int for the
            // between.
            b.and().equal("serie", vo.getSerie().toString());
            b.and().between("numeroNota", vo.getNumeroInicial().intValue(), vo.getNumeroFinal().intValue());
            // The company filter uses the logged company, not the company on the record.
            b.and().equal("empresa", StaticObjects.getLogedEmpresa());
            if (!Service.executeSearch(b).isEmpty()) {
                DialogsHelper.showError("Existem notas fiscais dentro da numeração informada.");
                return false;
            }
            // The overlap check against other voidings is left to the DAO, again with the logged
            // company's identifier.
            if (DAOFactory.getInstance().getInutilizacaoNumeracaoNFeDAO().existeInutilizacaoNaFaixa(vo, StaticObjects.getLogedEmpresa().getIdentificador())) {
                DialogsHelper.showError("Existem inutilizações que abrangem a numeração informada.");
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar a numeração informada.");
            return false;
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        InutilizacaoNumeracaoNFe vo = (InutilizacaoNumeracaoNFe) currentObject;
        // Only a record whose status equals 102 is refused; any other status, or none, is let
        // through.
        if (vo != null && Short.valueOf(INUTILIZADA).equals(vo.getStatus())) {
            throw new ExceptionService("Operação não permitida. Inutilização aprovada.");
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        InutilizacaoNumeracaoNFe vo = (InutilizacaoNumeracaoNFe) currentObject;
        // Deletion is refused when the sent flag equals 1; a null or different flag goes on to the
        // normal deletion.
        if (vo != null && vo.getEnviado() != null && vo.getEnviado() == 1) {
            throw new ExceptionService("Operação não permitida. Inutilização enviada.");
        }
        super.deleteAction();
    }

    /**
     * Sends the range to the tax authority; the service saves the record with the answer, which
     * replaces the current object.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        // The record filled from the screen goes to the service together with the logged company
        // and the billing options, each under a fixed attribute name.
        c.setAttribute("inutilizacao", currentObject);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "inutilizarNumeracao");
        currentObject = retorno.getAuxiliar();
        // The service message is shown whatever status the answer carries.
        DialogsHelper.showInfo(retorno.getMsgProcessada());
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with a single panel, titled Individual, for the individual
        // voiding report.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualInutilizacaoFrame());
        relatorio.setVisible(true);
    }
}
