/*
 * A Swing edit panel records transfers of collaborators from an origin cost center to a
 * destination cost center. initComponents builds the layout with a placeholder table; initFields
 * and initTable then wire the cost-center searches and the real table model. The search button
 * asks the transfer service for the origin center's collaborators. Each one becomes an item that
 * carries a new collaborator/cost-center link built from the values on screen.
 * screenToCurrentObject builds the value object, isValidBeforeSave checks it, and confirmAction
 * and deleteAction send it to the service, whose reply replaces currentObject.
 */
package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorCentroCusto;
import com.touchcomp.basementor.model.vo.ItemTransferenciaColaboradorCentroCusto;
import com.touchcomp.basementor.model.vo.TransferenciaColaboradorCentroCusto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model.TransListaColaboradorCentroCustoColumnModel;
import mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model.TransListaColaboradorCentroCustoTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class TransferenciaColaboradorCentroCustoFrame extends BasePanel {

    /**
     * Used only by preencheTabela, to log a failed service call before the error dialog is shown.
     */
    private static final TLogger logger = TLogger.get(TransferenciaColaboradorCentroCusto.class);
    private ContatoButton btnBuscarColaborador;
    private ContatoButton btnRemover;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPeriodo;
    private CentroCustoSearchFrame pnlCentroCustoDestino;
    private CentroCustoSearchFrame pnlCentroCustoOrigem;
    private ContatoTable tblItemColaborador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoPeriodTextField txtPeriodo;
    /**
     * Holds the update timestamp between load and save: currentObjectToScreen reads it from the
     * stored object, screenToCurrentObject writes it back, and clearScreen resets it to null so a
     * new record carries none.
     */
    Timestamp dataAtualizacao;

    /**
     * The order matters: initFields needs the search panels that initComponents creates, and
     * initTable must run last because it replaces the placeholder model that initComponents
     * installs.
     */
    public TransferenciaColaboradorCentroCustoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        lblPeriodo = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblItemColaborador = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnBuscarColaborador = new ContatoButton();
        btnRemover = new ContatoButton();
        pnlCentroCustoDestino = new CentroCustoSearchFrame();
        pnlCentroCustoOrigem = new CentroCustoSearchFrame();

        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setToolTipText("Equipamento");
        // Read-only because the identifier is only filled from a loaded transfer, never typed in.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        // The header panel sits in row 0 and spans 31 columns. Below it the rows run top-down:
        // period label 2, period 3, origin 5, destination 6, buttons 7, table 8 and 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        lblPeriodo.setText("Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblPeriodo, gridBagConstraints);

        // The minimum size keeps the table usable when the panel is shrunk.
        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // This four-row placeholder model is discarded by initTable right after construction.
        tblItemColaborador.setModel(new DefaultTableModel(
            new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
            new String[]{
                "Title 1", "Title 2", "Title 3", "Title 4"
            }));
        jScrollPane1.setViewportView(tblItemColaborador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(330, 30));
        contatoPanel1.setPreferredSize(new Dimension(330, 30));

        btnBuscarColaborador.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnBuscarColaborador.setText("Buscar Colaborador");
        btnBuscarColaborador.setMaximumSize(new Dimension(150, 25));
        btnBuscarColaborador.setMinimumSize(new Dimension(150, 25));
        btnBuscarColaborador.setPreferredSize(new Dimension(150, 25));
        btnBuscarColaborador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBuscarColaboradorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnBuscarColaborador, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(150, 25));
        btnRemover.setMinimumSize(new Dimension(150, 25));
        btnRemover.setPreferredSize(new Dimension(150, 25));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCentroCustoDestino, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCentroCustoOrigem, gridBagConstraints);
    }

    /**
     * Runs the collaborator search for the chosen origin cost center.
     */
    private void btnBuscarColaboradorActionPerformed(ActionEvent evt) {
        if (evt.getSource()!=null){
        preencheTabela();
        }
    }

    /**
     * Drops the selected items from the table only; nothing reaches the service until the transfer
     * is saved.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        if (evt.getSource()!=null){
        removerItem();
        }
    }

    /**
     * Both search panels use the same cost-center DAO, so only their labels tell origin from
     * destination.
     */
    private void initFields() {
        pnlCentroCustoOrigem.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlCentroCustoOrigem.getLblCustom().setText("Centro de Custo Origem");
        pnlCentroCustoDestino.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlCentroCustoDestino.getLblCustom().setText("Centro de Custo Destino");
    }

    private void initTable() {
        // The table starts empty; rows arrive from currentObjectToScreen for a stored transfer or
        // from preencheTabela for a new search.
        tblItemColaborador.setModel(new TransListaColaboradorCentroCustoTableModel(new ArrayList<>()));
        tblItemColaborador.setColumnModel(new TransListaColaboradorCentroCustoColumnModel());
        tblItemColaborador.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {

            TransferenciaColaboradorCentroCusto vo = (TransferenciaColaboradorCentroCusto) currentObject;

            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Needs the stored transfer to have a company with a person; a null company or person
            // would throw a NullPointerException here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            // Loads the stored items into the table with the same flag preencheTabela uses.
            tblItemColaborador.addRows(vo.getItemColaboradorCentroCusto(), false);
            // The stored period is a single date, and it is shown as the period.
            txtPeriodo.setPeriod(vo.getPeriodo());
            pnlCentroCustoDestino.setCurrentObject(vo.getDestino());
            // Each search panel needs its object set first and then its own currentObjectToScreen
            // call to show it.
            pnlCentroCustoDestino.currentObjectToScreen();
            pnlCentroCustoOrigem.setCurrentObject(vo.getOrigem());
            pnlCentroCustoOrigem.currentObjectToScreen();
        }
    }

    /**
     * A new transfer object is built from the screen on every call, of the logged company. The
     * identifier is copied only when present.
     */
    @Override
    public void screenToCurrentObject() {
        TransferenciaColaboradorCentroCusto vo = new TransferenciaColaboradorCentroCusto();
        // The identifier stays unset for a new record, so the service can treat the object as new.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged one, not the text shown in txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setItemColaboradorCentroCusto(tblItemColaborador.getObjects());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDestino((CentroCusto) pnlCentroCustoDestino.getCurrentObject());
        vo.setOrigem((CentroCusto) pnlCentroCustoOrigem.getCurrentObject());
        // Points each table item back at the new transfer so the items belong to it when it is
        // saved.
        for (ItemTransferenciaColaboradorCentroCusto item : vo.getItemColaboradorCentroCusto()) {
            item.setTransferenciaColaboradorCentroCusto(vo);
        }
        // Only the period's initial date is kept on the transfer.
        vo.setPeriodo(txtPeriodo.getInitialDate());
        // A fresh object replaces currentObject, so fields of a loaded transfer that are not set
        // above are not carried over.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTransferenciaColaboradorCentroCusto();
    }

    @Override
    public void getFirstFocus() {
        // The period field gets first focus because it is the first required field that
        // isValidBeforeSave checks.
        txtPeriodo.requestFocus();
    }

    private void removerItem() {
        tblItemColaborador.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void clearScreen() {
        // After the base clear, the creation date is reset to now and the company to the logged
        // one, since these are display-only fields.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    private void preencheTabela() {
        // Without an origin cost center no service call is made; only the error message is shown.
        if (pnlCentroCustoOrigem.getCurrentObject() != null) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // The service operation "carregarColaborador" reads these two attributes: the logged
            // company and the origin cost center.
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("centroCusto", pnlCentroCustoOrigem.getCurrentObject());
            List lista = new ArrayList();
            // The empty list made on the line above is replaced by the service result, which is
            // cast to List.
            lista = (List) CoreServiceFactory.getServiceTransferenciaColaboradorCentroCusto().execute(request, "carregarColaborador");
            // Each search adds the returned collaborators to the table as new transfer items.
            tblItemColaborador.addRows(createItem(lista), false);
        } catch (ExceptionService ex) {
            // On failure the table is left unchanged and the user sees a generic message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os colaboradores do centro de custo de origem.");
        }
        }else{
            
           DialogsHelper.showError("Primeiro informe o centro de custo de origem");   
        }

    }

    /**
     * Turns each collaborator from the service into a transfer item; any element that is not a
     * Colaborador throws a ClassCastException. For example, three collaborators returned give
     * three items, each holding its own new link to the destination center.
     */
    private List createItem(List lista) {
        List aux = new ArrayList();
        for (Object object : lista) {
            Colaborador c = (Colaborador) object;
            ItemTransferenciaColaboradorCentroCusto i = new ItemTransferenciaColaboradorCentroCusto(c);
            // The link takes the period and cost centers on screen at search time. If the
            // destination is changed after a search, the items already in the table keep the old
            // one.
            i.setColaboradorCentroCusto(getColaboradorCentroCusto(c));
            aux.add(i);
        }
        return aux;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having run first, so the checks see the object just
        // built from the screen.
        TransferenciaColaboradorCentroCusto vo = (TransferenciaColaboradorCentroCusto) currentObject;
        boolean retValue = true;

        // The checks run in order: period, origin, destination, then origin differs from
        // destination. The first failure shows its message, focuses the field and returns false.
        // For example, picking the same center twice passes the first three checks and fails the
        // fourth, which focuses the destination.
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe o Período.");
            txtPeriodo.requestFocus();
            return false;
        } if (vo.getOrigem()==null) {
            DialogsHelper.showError("Primeiro informe o centro de custo Origem.");
            pnlCentroCustoOrigem.requestFocus();
            return false;            
        } if (vo.getDestino()==null) {
            DialogsHelper.showError("Primeiro informe o centro de custo Destino.");
            pnlCentroCustoDestino.requestFocus();
            return false;               
        }if (vo.getOrigem().equals(vo.getDestino())) {
            DialogsHelper.showError("O Centro de Custo Origem não pode ser o mesmo do Destino.");
            pnlCentroCustoDestino.requestFocus();
            return false;            
        }

        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {

        // Saves through the service operation "salvarTransferenciaColaborador" with the transfer
        // under the "transferencia" attribute. The returned object replaces currentObject, so the
        // screen then shows what was saved.
        currentObject = CoreServiceFactory.getServiceTransferenciaColaboradorCentroCusto().
                execute(new CoreRequestContext().setAttribute("transferencia", currentObject),
                        "salvarTransferenciaColaborador");

    }

    @Override
    public void deleteAction() throws ExceptionService {
        TransferenciaColaboradorCentroCusto vo = (TransferenciaColaboradorCentroCusto) currentObject;
        CoreRequestContext request = new CoreRequestContext();
        // Deletes through the service operation "deletarTransferenciaColaborador", passing
        // currentObject under "transferencia"; currentObject then becomes whatever the service
        // returns.
        currentObject = CoreServiceFactory.getServiceTransferenciaColaboradorCentroCusto().
                execute(new CoreRequestContext().setAttribute("transferencia", currentObject),
                        "deletarTransferenciaColaborador");
    }

    /**
     * Builds the new cost-center link for a collaborator. It uses today's date, a fixed note, the
     * period's initial date, the destination as the new center and the origin as the previous one.
     * Each of these values is read from the screen as it is at call time, empty ones included.
     */
    private ColaboradorCentroCusto getColaboradorCentroCusto(Colaborador c) {
        ColaboradorCentroCusto cc = new ColaboradorCentroCusto();
        cc.setColaborador(c);
        cc.setDataCadastro(new Date());
        cc.setObservacao("Originado de Transferencia de Colaboradores por Centro de custo");
        cc.setPeriodo(txtPeriodo.getInitialDate());
        cc.setCentroCusto((CentroCusto) pnlCentroCustoDestino.getCurrentObject());
        cc.setCentroCustoOrigem((CentroCusto) pnlCentroCustoOrigem.getCurrentObject());
        return cc;
    }
}
