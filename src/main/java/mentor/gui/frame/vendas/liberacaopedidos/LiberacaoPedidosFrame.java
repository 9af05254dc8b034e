/*
 * Edits an order-release record (LiberacaoPedido). currentObjectToScreen copies a loaded record
 * into the form and the orders table, and screenToCurrentObject builds a new LiberacaoPedido from
 * the form and stores it as currentObject. The release type is kept as a short: 0 for the
 * pre-release radio button and 1 for the post-release one. Only the pre-release case needs a
 * released value, and only the post-release case needs orders. isValidBeforeSave reads
 * currentObject, so screenToCurrentObject must run before it. The user and the last-update
 * timestamp are held in fields between load and save, because the form shows the user read-only
 * and does not show the timestamp.
 */
package mentor.gui.frame.vendas.liberacaopedidos;

import com.touchcomp.basementor.model.vo.LiberacaoPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoNew;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class LiberacaoPedidosFrame extends BasePanel implements ContatoNew, ActionListener, OptionMenuClass {

    private static final TLogger logger = TLogger.get(LiberacaoPedidosFrame.class);

    /**
     * Last-update timestamp of the loaded record. currentObjectToScreen sets it and
     * screenToCurrentObject writes it back unchanged. clearScreen resets it to null, so a new
     * record is built without one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Owner of the record. It is taken from the loaded record, or from StaticObjects when
     * newAction runs, and it is copied into every object that screenToCurrentObject builds.
     */
    private Usuario usuario;
    /**
     * This PedidoFrame is not placed in this panel's layout. Its only use here is to receive the
     * afterShow call that this panel forwards.
     */
    private PedidoFrame pnlPedido = new PedidoFrame();
    private ContatoCheckBox chcLiberacaoUtilizada;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupTipoLiberacao;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblValorLiberado;
    private SearchEntityFrame pnlUnidadeFatCliente;
    private ContatoRadioButton rdbPosLiberacao;
    private ContatoRadioButton rdbPreLiberacao;
    private ContatoTable tblPedidos;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdUsuario;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtUsuario;
    private ContatoDoubleTextField txtValorLiberado;

    /**
     * initComponents must run first, because initFields changes controls that initComponents
     * creates and replaces the table's placeholder model.
     */
    public LiberacaoPedidosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates all controls and lays them out with GridBagLayout. The "Dados" tab holds the header
     * fields, the release-type group, the released value and the billing-unit search. The
     * "Pedidos" tab holds the orders table.
     */
    private void initComponents() {

        groupTipoLiberacao = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtIdUsuario = new ContatoLongTextField();
        txtUsuario = new ContatoTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoPanel7 = new ContatoPanel();
        rdbPreLiberacao = new ContatoRadioButton();
        rdbPosLiberacao = new ContatoRadioButton();
        lblValorLiberado = new ContatoLabel();
        txtValorLiberado = new ContatoDoubleTextField();
        pnlUnidadeFatCliente = new SearchEntityFrame();
        chcLiberacaoUtilizada = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblPedidos = new ContatoTable();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        add(contatoPanel4, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        contatoLabel8.setText("Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel3.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 18, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Tipo de Liberação"));

        // Both radio buttons share groupTipoLiberacao, so selecting one clears the other.
        // screenToCurrentObject maps any state other than pre-release, including no selection, to
        // type 1.
        groupTipoLiberacao.add(rdbPreLiberacao);
        rdbPreLiberacao.setText("Pré liberação(Mobile)");
        contatoPanel7.add(rdbPreLiberacao, new GridBagConstraints());

        groupTipoLiberacao.add(rdbPosLiberacao);
        rdbPosLiberacao.setText("Pós Liberação");
        contatoPanel7.add(rdbPosLiberacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 6, 3, 0);
        contatoPanel3.add(contatoPanel7, gridBagConstraints);

        lblValorLiberado.setText("Valor Liberado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblValorLiberado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtValorLiberado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(pnlUnidadeFatCliente, gridBagConstraints);

        chcLiberacaoUtilizada.setText("Liberação utilizada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 3, 0);
        contatoPanel3.add(chcLiberacaoUtilizada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane2.addTab("Dados", contatoPanel5);

        // This four-column placeholder model does not last: initFields replaces it with
        // PedidoTableModel and PedidoColumnModel.
        tblPedidos.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblPedidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("Pedidos", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane2, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no loaded record, nothing changes and the fields keep their current contents.
        if (currentObject != null) {
            LiberacaoPedido vo = (LiberacaoPedido) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            this.txtEmpresa.setEmpresa(vo.getEmpresa());
            // Fills the Pedidos tab from the record's order list, and screenToCurrentObject reads
            // that list back through getObjects.
            tblPedidos.addRows(vo.getPedido(), false);
            this.usuario = vo.getUsuario();
            // usuarioToScreen skips a null user, so a record without one leaves the user fields as
            // they were.
            this.usuarioToScreen();
            // Only a stored 0 selects pre-release. A null type and a type of 1 both fall to the
            // else branch, so an untyped record loads as post-release and is saved back as type 1.
            if (vo.getTipoLiberacaoPedido() != null && vo.getTipoLiberacaoPedido().shortValue() == 0) {
                this.rdbPreLiberacao.setSelected(true);
            } else {
                this.rdbPosLiberacao.setSelected(true);
            }
            // The search panel gets the unit as its current object and then redraws itself from
            // it. Both calls are needed for the billing unit to appear.
            pnlUnidadeFatCliente.setCurrentObject(vo.getUnidadeFatCliente());
            pnlUnidadeFatCliente.currentObjectToScreen();
            // The released value is loaded here, because screenToCurrentObject writes it back.
            txtValorLiberado.setDouble(vo.getValorPreLiberado());
            // setSelectedFlag takes the record's flag value directly, and screenToCurrentObject
            // reads it back with isSelectedFlag.
            chcLiberacaoUtilizada.setSelectedFlag(vo.getLiberacaoUtilizada());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Every call builds a fresh object rather than editing the loaded one. Any property not
        // copied below keeps the defaults of a new LiberacaoPedido, so a new persistent attribute
        // must be both loaded and written here. The identifier, timestamp and user are carried
        // over so the save targets the same record.
        LiberacaoPedido vo = new LiberacaoPedido();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setPedido(tblPedidos.getObjects());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setUsuario(usuario);
        // Example: with "Pré liberação(Mobile)" selected the type is 0. With "Pós Liberação"
        // selected, or with neither selected, the type is 1.
        if (rdbPreLiberacao.isSelected()) {
            vo.setTipoLiberacaoPedido((short) 0);
        } else {
            vo.setTipoLiberacaoPedido((short) 1);
        }
        // The billing unit and released value are copied even for type 1, when they are not
        // needed. Validation checks the value only for type 0.
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setValorPreLiberado(txtValorLiberado.getDouble());
        vo.setLiberacaoUtilizada(chcLiberacaoUtilizada.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getLiberacaoPedidoDAO();
    }

    @Override
    public void clearScreen() {
        // After the base clear, the registration date is set to now and the held user and
        // timestamp are dropped. Without this, a new record could be saved with the previous
        // record's owner and update time.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        usuario = null;
        dataAtualizacao = null;
    }

    /**
     * Empty on purpose: no field receives the initial focus.
     */
    @Override
    public void getFirstFocus() {

    }

    @Override
    public boolean isValidBeforeSave() {
        LiberacaoPedido vo = (LiberacaoPedido) currentObject;
        // Type 1 (post-release) needs at least one order, and both a null list and an empty list
        // are rejected. Type 0 (pre-release) needs a released value above zero: null and 0.0 are
        // rejected, and 150.0 passes.
        if (vo.getTipoLiberacaoPedido().shortValue() == 1) {
            if (vo.getPedido() == null || vo.getPedido().isEmpty()) {
                DialogsHelper.showError("Informe ao menos um pedido para ser liberado.");
                return false;
            }
        } else {
            if (vo.getValorPreLiberado() == null || vo.getValorPreLiberado() <= 0) {
                DialogsHelper.showError("Informe o valor a ser pre-liberado.");
                return false;
            }
        }

        Boolean retValue;
        // This loop runs for both types. It stops at the first order whose situation fails the
        // required check, moves focus to the table where the situation is filled in, and blocks
        // the save.
        for (Pedido p : vo.getPedido()) {
            retValue = TextValidation.validateRequired(p.getSituacaoPedido());
            if (retValue != true) {
                DialogsHelper.showError("Informe a Situação de todos pedidos que forem liberados!");
                tblPedidos.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Sets up the controls after they are built: user fields become read-only, pre-release gets
     * its dependent fields, the billing-unit lookup gets its DAO, and the orders table gets its
     * real models.
     */
    private void initFields() {
        txtIdUsuario.setReadOnly();
        txtUsuario.setReadOnly();
        // The released-value label, the released-value field and the billing-unit search are tied
        // to the pre-release button. These are the inputs that matter only for type 0.
        rdbPreLiberacao.addComponentToControlVisibility(lblValorLiberado);
        rdbPreLiberacao.addComponentToControlVisibility(pnlUnidadeFatCliente);
        rdbPreLiberacao.addComponentToControlVisibility(txtValorLiberado);
        // The billing-unit search needs this DAO before any lookup, since it finds
        // UnidadeFatCliente entities through it.
        pnlUnidadeFatCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatCliente());
        // The table and column models are set here together, after initComponents, replacing the
        // placeholder model. addRows and getObjects then work with Pedido rows.
        tblPedidos.setModel(new PedidoTableModel(null));
        tblPedidos.setColumnModel(new PedidoColumnModel());
        // The table stays editable, so the situation that isValidBeforeSave requires for each
        // order can be entered in the grid.
        tblPedidos.setReadWrite();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record belongs to the logged-in user and starts as post-release. Under that type,
        // validation requires at least one order before saving.
        this.usuario = StaticObjects.getUsuario();
        usuarioToScreen();
        rdbPosLiberacao.setSelected(true);
    }

    /**
     * Shows the user's identifier and the name of the linked person. The name comes through
     * usuario, then its basic user, then the person, so each link in that chain must be present.
     */
    private void usuarioToScreen() {
        if (usuario != null) {
            txtIdUsuario.setLong(usuario.getIdentificador());
            txtUsuario.setText(usuario.getUsuarioBasico().getPessoa().getNome());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs the base afterShow first, then forwards the call to the embedded PedidoFrame, whose
        // FrameDependenceException passes to the caller.
        super.afterShow();
        pnlPedido.afterShow();
    }

    @Override
    public List getOptions() {
        // Returns an empty list, so the panel offers no extra menu options, and processOption has
        // nothing to handle.
        List<OptionMenu> opt = new ArrayList<OptionMenu>();
        return opt;
    }

    @Override
    public void processOption(OptionMenu option) {

    }
}
