/*
 * A form panel that edits a LocalCheckinout: description, limit distance, latitude, longitude and
 * an address held by a nested EnderecoFrame. currentObjectToScreen copies a loaded object into the
 * fields. screenToCurrentObject rebuilds a fresh object from them, and the dataAtualizacao field
 * carries the record's update timestamp across that round trip. The "Calcular" button geocodes the
 * address through ToolGoogleLocations, using the logged company's API key and proxy, and writes
 * the resulting coordinates into the latitude and longitude fields. Saved records cannot be
 * deleted from here.
 */
package mentor.gui.frame.checklist.localcheckinout;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LocalCheckinout;
import com.touchcomp.basementorexceptions.exceptions.impl.google.ExceptionGoogle;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.proxy.CompProxy;
import com.touchcomp.basementortools.tools.googlelocations.ToolGoogleLocations;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The panel is its own ActionListener; initFields registers it on the calculate button.
 */
public class LocalCheckinoutFrame extends BasePanel implements ActionListener {

    public ContatoTextField getTxtDescricao() {
        return txtDescricao;
    }

    public void setTxtDescricao(ContatoTextField txtDescricao) {
        this.txtDescricao = txtDescricao;
    }

    /**
     * Used only to log geocoding failures in calcularPosicao.
     */
    private static final TLogger logger = TLogger.get(LocalCheckinoutFrame.class);
    private ContatoButton btnCalcularPosicao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    /**
     * Owns the address object; this frame reads it via getCurrentObject and delegates address
     * validation to it.
     */
    private EnderecoFrame pnlEndereco;
    private ContatoTextField txtDescricao;
    /**
     * Per the on-screen note, leaving this empty means the distance is not validated at check-in.
     */
    private ContatoLongTextField txtDistanciaLimite;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtLatitude;
    private ContatoDoubleTextField txtLongitude;

    /**
     * Not shown on screen. It is kept from the loaded object so that screenToCurrentObject can
     * copy it into the rebuilt one, and clearScreen resets it.
     */
    private Timestamp dataAtualizacao;

    /**
     * initFields must run after initComponents, because it uses the button and coordinate fields
     * that initComponents creates.
     */
    public LocalCheckinoutFrame() {
        super();
        initComponents();
        initFields();
    }

    private void initFields() {
        btnCalcularPosicao.addActionListener(this);
        txtLatitude.setVerifyValor(false);
        txtLongitude.setVerifyValor(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtLongitude = new ContatoDoubleTextField(10);
        txtLatitude = new ContatoDoubleTextField(10);
        txtDistanciaLimite = new ContatoLongTextField();
        pnlEndereco = new EnderecoFrame();
        contatoLabel5 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        btnCalcularPosicao = new ContatoButton();
        contatoLabel6 = new ContatoLabel();

        // Grid rows: 0 is the identifier label, 1 the identifier, 2 and 3 the description, 5 the
        // distance note, 6 and 7 the coordinate labels and fields with the button in column 2, and
        // 12 the address panel.
        setLayout(new java.awt.GridBagLayout());

        // Placeholder text, replaced when currentObjectToScreen loads a record.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Longitude");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Latidude");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Distancia Limite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtLongitude.setMinimumSize(new java.awt.Dimension(110, 25));
        txtLongitude.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtLongitude, gridBagConstraints);

        txtLatitude.setMinimumSize(new java.awt.Dimension(110, 25));
        txtLatitude.setPreferredSize(new java.awt.Dimension(110, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(txtLatitude, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(txtDistanciaLimite, gridBagConstraints);

        // Only the address panel has nonzero weights and fills both ways, so it takes up any extra
        // space when the panel is resized.
        pnlEndereco.setBorder(javax.swing.BorderFactory.createTitledBorder("Endereço"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlEndereco, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(txtDescricao, gridBagConstraints);

        btnCalcularPosicao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCalcularPosicao.setText("Calcular");
        btnCalcularPosicao.setMinimumSize(new java.awt.Dimension(93, 20));
        btnCalcularPosicao.setPreferredSize(new java.awt.Dimension(93, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(btnCalcularPosicao, gridBagConstraints);

        contatoLabel6.setText("Não informar a distancia limite, significa que a mesma não será validada no checkin");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        add(contatoLabel6, gridBagConstraints);
    }

    /**
     * A null current object leaves every field as it is. The address is pushed into the sub-panel
     * and rendered there.
     */
    @Override
    public void currentObjectToScreen() {
        LocalCheckinout vo = (LocalCheckinout) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDistanciaLimite.setLong(vo.getDistanciaLimite());
            txtLatitude.setDouble(vo.getLatitude());
            getTxtDescricao().setText(vo.getDescricao());
            txtLongitude.setDouble(vo.getLongitude());
            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * This creates a new LocalCheckinout each time. Only description, identifier, distance,
     * address, coordinates and dataAtualizacao are copied, so other properties of the previously
     * loaded object do not carry over.
     */
    @Override
    public void screenToCurrentObject() {
        LocalCheckinout vo = new LocalCheckinout();
        vo.setDescricao(getTxtDescricao().getText());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDistanciaLimite(txtDistanciaLimite.getLong());
        // The sub-panel has to copy its own fields into its object before that object is read, or
        // the address taken would not reflect the latest edits.
        pnlEndereco.screenToCurrentObject();
        vo.setEndereco((Endereco) pnlEndereco.getCurrentObject());
        vo.setLatitude(txtLatitude.getDouble());
        vo.setLongitude(txtLongitude.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        txtLatitude.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    /**
     * This refuses any persisted record, meaning an identifier above 0, and points the user to
     * inactivation instead. A null or 0 identifier passes without any action here.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        LocalCheckinout vo = (LocalCheckinout) currentObject;
        if (vo.getIdentificador() != null && vo.getIdentificador() > 0l) {
            throw new ExceptionService("Operação não permitida, clique em inativar.");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlEndereco.afterShow();
    }

    /**
     * This validates the current object, not the fields, so it only sees on-screen edits after
     * screenToCurrentObject has run. An empty description shows a message, focuses the field and
     * returns false before the address is checked. Otherwise the result is whatever the address
     * panel reports.
     */
    @Override
    public boolean isValidBeforeSave() {
        LocalCheckinout vo = (LocalCheckinout) currentObject;
        boolean retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            getTxtDescricao().requestFocus();
            return false;
        }
        retValue = pnlEndereco.isValidBeforeSave();
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {

    }

    /**
     * Only the calculate button is registered, and events from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcularPosicao)) {
            calcularPosicao();
        }
    }

    /**
     * This does nothing unless the address panel validates. It then reads the sub-panel's current
     * object directly.
     */
    private void calcularPosicao() {
        if (pnlEndereco.isValidBeforeSave()) {
            try {
                Endereco end = (Endereco) pnlEndereco.getCurrentObject();
                // The address is sent as street, number, district, city description and state
                // abbreviation, so it needs a city with a state set. The API key and HTTP proxy
                // come from the logged company's data.
                GoogleGeographicPosition pos = ToolGoogleLocations.getGeographicPosition(StaticObjects.getLogedEmpresa().getEmpresaDados().getKeyAPIGoogle(),
                        new GoogleAddress(end.getLogradouro(), end.getNumero(), end.getBairro(), end.getCidade().getDescricao(), end.getCidade().getUf().getSigla()),
                        CompProxy.convert(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP()));
                // The coordinates go only into the fields and reach a LocalCheckinout the next
                // time screenToCurrentObject runs.
                txtLatitude.setDouble(pos.getLongLat().getLatitude());
                txtLongitude.setDouble(pos.getLongLat().getLongitude());
            } catch (ExceptionGoogle ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar os dados. Verifique se o endereço é válido.");
            }
        }
    }

    /**
     * Resetting the timestamp keeps a cleared form from passing the previous record's
     * dataAtualizacao to the next object built from the screen.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Lets a caller fill the address and coordinates from outside. Note the parameter order is
     * longitude then latitude. Description, distance and dataAtualizacao are left untouched.
     */
    public void usarEndereco(Endereco endereco, Double longitude, Double latitude) {
        pnlEndereco.setCurrentObject(endereco);
        pnlEndereco.callCurrentObjectToScreen();
        txtLongitude.setDouble(longitude);
        txtLatitude.setDouble(latitude);
    }
}
