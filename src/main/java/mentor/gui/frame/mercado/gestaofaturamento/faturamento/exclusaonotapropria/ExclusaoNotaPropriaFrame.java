/*
 * Builds the form for recording such an exclusion and drives its save in a fixed order.
 * screenToCurrentObject copies the chosen note's details into a new ExclusaoNotaPropria.
 * isValidBeforeSave checks the note, its status and the justification. confirmAction then voids
 * the number through the Sefaz service, deletes the note and saves the exclusion. The search panel
 * is the source of the note for validation and confirmation, while currentObject holds the
 * exclusion built from the screen.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.exclusaonotapropria;

import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

/**
 * Exclusion of an own note that the tax authority did not authorise: its number is voided at the
 * authority (the voiding record stays linked to the exclusion), the note is deleted, and the
 * exclusion keeps the number, series, key, addressee and value the note had. An exclusion is
 * final: it is neither edited nor deleted.
 */
public class ExclusaoNotaPropriaFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(ExclusaoNotaPropriaFrame.class);
    /**
     * Statuses for which isValidBeforeSave refuses the exclusion. contains compares with equals,
     * which matches only a Short of the same value.
     */
    private static final List<Short> STATUS_NAO_EXCLUIVEIS = Arrays.asList((short) 100, (short) 101, (short) 110, (short) 150,
            (short) 151, (short) 301, (short) 302, (short) 303);
    /**
     * Status the returned voiding record must carry for confirmAction to go on. Any other status
     * stops before the note is deleted.
     */
    private static final short INUTILIZADA = 102;

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    private final SearchEntityFrame pnlNotaPropria = new SearchEntityFrame();
    private final ContatoIntegerTextField txtNumeroNota = new ContatoIntegerTextField();
    private final ContatoTextField txtSerie = new ContatoTextField();
    private final ContatoTextField txtChaveNFe = new ContatoTextField();
    private final ContatoTextField txtDestinatario = new ContatoTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    private final ContatoTextArea txtJustificativa = new ContatoTextArea();
    private final ContatoTextField txtInutilizacao = new ContatoTextField();

    public ExclusaoNotaPropriaFrame() {
        initComponents();
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtNumeroNota.setReadOnly();
        txtSerie.setReadOnly();
        txtChaveNFe.setReadOnly();
        txtDestinatario.setReadOnly();
        txtValorTotal.setReadOnly();
        txtInutilizacao.setReadOnly();
        // Caps the justification at 255 characters while typing. isValidBeforeSave asks for at
        // least 15 after trimming.
        txtJustificativa.setDocument(new FixedLengthDocument(255));
        // The note search offers only notes of the logged-in company, read once when the frame is
        // built.
        pnlNotaPropria.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalPropria(),
                Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())));
    }

    /**
     * Each field gets a label on one grid row and the field on the row below, so labelled rows
     * step by two. The note search has no label and sits on row 3.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        add("Identificador", txtIdentificador, 0, 0, 1);
        add("Data Cadastro", txtDataCadastro, 1, 0, 1);
        add("Empresa", txtEmpresa, 2, 0, 2);
        add(null, pnlNotaPropria, 0, 2, 4);
        add("Número", txtNumeroNota, 0, 4, 1);
        add("Série", txtSerie, 1, 4, 1);
        add("Valor Total", txtValorTotal, 2, 4, 1);
        add("Destinatário", txtDestinatario, 0, 6, 2);
        add("Chave NF-e", txtChaveNFe, 2, 6, 2);
        JScrollPane scroll = new JScrollPane(txtJustificativa);
        scroll.setMinimumSize(new Dimension(500, 60));
        scroll.setPreferredSize(new Dimension(500, 60));
        add("Justificativa", scroll, 0, 8, 4);
        add("Inutilização da numeração", txtInutilizacao, 0, 10, 4);
        // An empty label on the last row takes all extra space, keeping the fields packed at the
        // top left.
        GridBagConstraints c = constraints(0, 12, 4);
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(new ContatoLabel(), c);
    }

    /**
     * Puts the label at row y and the component at row y + 1 across the same columns. A null label
     * leaves row y empty.
     */
    private void add(String label, JComponent component, int x, int y, int width) {
        if (label != null) {
            add(new ContatoLabel(label), constraints(x, y, width));
        }
        add(component, constraints(x, y + 1, width));
    }

    private GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        // Every cell anchors north-west with a small top and left gap and the default no-fill, so
        // fields keep their preferred size.
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        ExclusaoNotaPropria vo = (ExclusaoNotaPropria) currentObject;
        // With no current record, the fields keep what they last showed.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtNumeroNota.setInteger(vo.getNumeroNota());
            txtSerie.setText(vo.getSerie());
            txtChaveNFe.setText(vo.getChaveNFe());
            txtDestinatario.setText(vo.getDestinatario());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtJustificativa.setText(vo.getJustificativa());
            InutilizacaoNumeracaoNFe inut = vo.getInutilizacaoNumNfe();
            // Shows the voiding record as identifier, status and reason joined by " - ", or clears
            // the field when the exclusion has none.
            txtInutilizacao.setText(inut == null ? null : inut.getIdentificador() + " - " + inut.getStatus() + " - " + inut.getMotivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a fresh exclusion instead of updating the loaded one. The voiding link is
        // set later by confirmAction.
        ExclusaoNotaPropria vo = new ExclusaoNotaPropria();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The user is taken from the current login, not from the screen.
        vo.setUsuario(StaticObjects.getUsuario());
        // Trimmed here so the 15-character minimum counts no surrounding spaces. For example, "
        // ok  " becomes "ok", which is 2 characters and is refused.
        vo.setJustificativa(txtJustificativa.getText() != null ? txtJustificativa.getText().trim() : null);
        NotaFiscalPropria nota = (NotaFiscalPropria) pnlNotaPropria.getCurrentObject();
        // With no note chosen, the note fields stay empty and isValidBeforeSave stops the save.
        if (nota != null) {
            vo.setNumeroNota(nota.getNumeroNota());
            vo.setSerie(nota.getSerie());
            vo.setChaveNFe(nota.getChaveNFE());
            // The addressee is stored as name text, so the exclusion keeps it after the note
            // itself is deleted.
            vo.setDestinatario(nota.getUnidadeFatCliente() != null ? nota.getUnidadeFatCliente().getPessoa().getNome() : null);
            vo.setValorTotal(nota.getValoresNfPropria() != null ? nota.getValoresNfPropria().getValorTotal() : null);
        }
        // isValidBeforeSave and confirmAction read the justification from this object.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOExclusaoNotaPropria();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the note search, the first thing the user fills in.
        pnlNotaPropria.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The note is read from the search panel, because currentObject holds only copied fields.
        NotaFiscalPropria nota = (NotaFiscalPropria) pnlNotaPropria.getCurrentObject();
        if (nota == null) {
            DialogsHelper.showError("Informe a nota fiscal própria a excluir.");
            return false;
        }
        // A note whose status is in the list, such as 100, is refused. A status outside the list
        // passes this check.
        if (STATUS_NAO_EXCLUIVEIS.contains(nota.getStatus())) {
            DialogsHelper.showError("A nota está autorizada, cancelada ou denegada na Sefaz (status " + nota.getStatus() + ") e não pode ser excluída.");
            return false;
        }
        ExclusaoNotaPropria vo = (ExclusaoNotaPropria) currentObject;
        // A null or short justification is refused: 14 characters fail and 15 pass.
        if (vo.getJustificativa() == null || vo.getJustificativa().length() < 15) {
            DialogsHelper.showError("Informe a justificativa com no mínimo 15 caracteres.");
            txtJustificativa.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * A note with a number has that number voided first; when the authority does not void it
     * nothing is deleted. Then the note is deleted and the exclusion saved.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ExclusaoNotaPropria vo = (ExclusaoNotaPropria) currentObject;
        NotaFiscalPropria nota = (NotaFiscalPropria) pnlNotaPropria.getCurrentObject();
        // A note without a number has nothing to void and goes straight to deletion.
        if (nota.getNumeroNota() != null) {
            InutilizacaoNumeracaoNFe inut = inutilizar(nota, vo.getJustificativa());
            // Short.valueOf boxes the constant so equals can compare it with the returned status.
            // Any other status throws, leaving the note in place.
            if (!Short.valueOf(INUTILIZADA).equals(inut.getStatus())) {
                throw new ExceptionService("A numeração não foi inutilizada: " + inut.getStatus() + " - " + inut.getMotivo());
            }
            // Linked before the delete so the error message below can name the voiding record if
            // deletion fails.
            vo.setInutilizacaoNumNfe(inut);
        }
        // If deletion fails after the number was voided, the voiding stays done and the exclusion
        // is not saved. The message names the voiding record so it can be traced.
        try {
            Service.simpleDelete(DAOFactory.getInstance().getDAONotaFiscalPropria(), nota);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("A nota não pôde ser excluída" + (vo.getInutilizacaoNumNfe() != null
                    ? " (a numeração foi inutilizada na inutilização " + vo.getInutilizacaoNumNfe().getIdentificador() + ")" : "")
                    + ".\n" + ex.getMessage());
        }
        // Saved only after the note is gone. The returned instance replaces currentObject.
        currentObject = Service.simpleSave(getDAO(), vo);
        // Clears the chosen note, which no longer exists.
        pnlNotaPropria.clearScreen();
    }

    private InutilizacaoNumeracaoNFe inutilizar(NotaFiscalPropria nota, String justificativa) throws ExceptionService {
        // Builds a voiding request covering just this note's number, with the start and end
        // numbers equal.
        InutilizacaoNumeracaoNFe inut = new InutilizacaoNumeracaoNFe();
        inut.setEmpresa(nota.getEmpresa());
        inut.setDataCadastro(new Date());
        // The period is the note's issue date, or the current date when the note has none.
        inut.setPeriodo(nota.getDataEmissaoNota() != null ? nota.getDataEmissaoNota() : new Date());
        inut.setModeloDocFiscal(nota.getModeloDocFiscal());
        // The series is trimmed and parsed as an integer, and a missing series is read as 0.
        // Non-numeric text makes Integer.valueOf throw NumberFormatException.
        inut.setSerie(Integer.valueOf(nota.getSerie() != null ? nota.getSerie().trim() : "0"));
        inut.setNumeroInicial(nota.getNumeroNota().longValue());
        inut.setNumeroFinal(nota.getNumeroNota().longValue());
        inut.setJustificativa(justificativa);
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("inutilizacao", inut);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        // The request, the company and the billing options go in the context under these keys to
        // the service's inutilizarNumeracao operation. Its result is cast to AuxRetornoSefaz.
        AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "inutilizarNumeracao");
        // The service message is shown whether or not the number was voided. confirmAction checks
        // the status afterwards.
        DialogsHelper.showInfo(retorno.getMsgProcessada());
        // The voiding record is the result's auxiliary object, carrying the status that
        // confirmAction compares with INUTILIZADA.
        return (InutilizacaoNumeracaoNFe) retorno.getAuxiliar();
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Uma exclusão de nota não pode ser alterada.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Uma exclusão de nota não pode ser desfeita.");
    }
}
