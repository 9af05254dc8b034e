/*
 * Edits an extra-usage record tied to a rental contract: start and end odometer readings, their
 * difference, start and end date-times, driver, vehicle and notes. The constructor builds the
 * widgets, then gives the three search panels their DAOs, then registers this panel as their
 * listener; each step needs the fields the one before it created. currentObjectToScreen copies an
 * AdicionaisContratoLocacao into the form, and screenToCurrentObject builds a new one from the
 * form. dataAtualizacao is carried between these two calls in a field. Picking a contract fills in
 * the driver and vehicle, and leaving either km field recalculates the total.
 */
package mentor.gui.frame.locacao.contratolocacao;

import com.touchcomp.basementor.model.vo.AdicionaisContratoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.ItemContratoLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RepresentanteContratoComissao;
import com.touchcomp.basementor.model.vo.Veiculo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.tools.DateUtil;

public class AdicionaisContratoLocFrame extends BasePanel implements EntityChangedListener {

    /**
     * Set when a record is loaded and copied into the new object that screenToCurrentObject
     * builds; otherwise that value would be lost on save. clearScreen sets it back to null so a
     * new record does not take the last one's value.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(AdicionaisContratoLocacao.class);
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlDados;
    private SearchEntityFrame pnlFindContrato;
    private SearchEntityFrame pnlPessoaMotorista;
    private SearchEntityFrame pnlVeiculo;
    private JScrollPane scrollObservacao;
    private ContatoDateTimeTextField txtDataHoraIFinal;
    private ContatoDateTimeTextField txtDataHoraInicial;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtKMFinal;
    private ContatoDoubleTextField txtKMInicial;
    private ContatoDoubleTextField txtKmTotal;
    private ContatoTextArea txtObservacao;

    /**
     * The order matters: initFieds and initListeners use panels that only exist once
     * initComponents has run.
     */
    public AdicionaisContratoLocFrame(){
        initComponents();
        initFieds();
        initListeners();
    }

    /**
     * The outer grid puts the identifier field in row 1, then the contract, driver and vehicle
     * search panels in rows 2 to 4, the km/date panel in row 7, and the notes label and area in
     * rows 8 and 9. Inside pnlDados, labels sit in row 1 above their fields in row 2, in columns 0
     * to 4: km start, km end, total km, start date, end date.
     */
    private void initComponents() {

        pnlFindContrato = new SearchEntityFrame();
        pnlDados = new ContatoPanel();
        txtKMInicial = new ContatoDoubleTextField();
        txtKMFinal = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataHoraInicial = new ContatoDateTimeTextField();
        txtDataHoraIFinal = new ContatoDateTimeTextField();
        txtKmTotal = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        scrollObservacao = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoLabel5 = new ContatoLabel();
        pnlPessoaMotorista = new SearchEntityFrame();
        pnlVeiculo = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        pnlFindContrato.setBorder(BorderFactory.createTitledBorder(""));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlFindContrato, gridBagConstraints);

        txtKMInicial.setPreferredSize(new Dimension(100, 18));
        // Leaving the field recalculates the total, so it stays current without a button.
        txtKMInicial.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtKMInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(txtKMInicial, gridBagConstraints);

        // The end reading starts at 0, so the total stays defined before the user types anything.
        txtKMFinal.setText("0");
        txtKMFinal.setPreferredSize(new Dimension(100, 18));
        txtKMFinal.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtKMFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDados.add(txtKMFinal, gridBagConstraints);

        contatoLabel1.setText("Km Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Km Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDados.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDados.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDados.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDados.add(txtDataHoraInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDados.add(txtDataHoraIFinal, gridBagConstraints);

        txtKmTotal.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDados.add(txtKmTotal, gridBagConstraints);

        contatoLabel6.setText("Total Km");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDados.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDados, gridBagConstraints);

        // The label is added with default constraints, so its cell is set by the add order, not by
        // explicit coordinates.
        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // Read-only because the identifier only comes from a loaded record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        scrollObservacao.setPreferredSize(new Dimension(640, 90));
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        scrollObservacao.setViewportView(txtObservacao);

        // Weights of 1.0 let the notes area take the extra space when the panel grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(scrollObservacao, gridBagConstraints);

        contatoLabel5.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        pnlPessoaMotorista.setBorder(BorderFactory.createTitledBorder("Motorista"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(pnlPessoaMotorista, gridBagConstraints);

        pnlVeiculo.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlVeiculo, gridBagConstraints);
    }

    /**
     * Both km fields share calcularKM, so changing either reading updates the total.
     */
    private void txtKMInicialFocusLost(FocusEvent evt) {
        calcularKM();
    }

    private void txtKMFinalFocusLost(FocusEvent evt) {
        calcularKM();
    }

    /**
     * When no object is loaded this does nothing and the fields keep what they show. The stored
     * totalKM is shown as saved and is not recomputed from the two readings.
     */
    @Override
    public void currentObjectToScreen() {

        if (this.currentObject != null) {
            AdicionaisContratoLocacao vo = (AdicionaisContratoLocacao) currentObject;
            this.txtIdentificador.setLong(vo.getIdentificador());
            txtKMInicial.setDouble(vo.getKmInicial());
            txtKMFinal.setDouble(vo.getKmFinal());
            txtKmTotal.setDouble(vo.getTotalKM());
            txtDataHoraInicial.setCurrentDate(vo.getDataInicial());
            txtDataHoraIFinal.setCurrentDate(vo.getDataFinal());
            txtObservacao.setText(vo.getObservacao());
            this.pnlFindContrato.setAndShowCurrentObject(vo.getContratoLocacao());
            this.pnlPessoaMotorista.setAndShowCurrentObject(vo.getPessoa());
            this.pnlVeiculo.setAndShowCurrentObject(vo.getVeiculo());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * A fresh object is built on every call, so only the values the form holds (plus
     * dataAtualizacao) reach the saved record.
     */
    @Override
    public void screenToCurrentObject() {
        AdicionaisContratoLocacao vo = new AdicionaisContratoLocacao();
        // The identifier is copied only when it is positive, so a new record keeps an unset
        // identifier.
        if (this.txtIdentificador.getLong() != null && this.txtIdentificador.getLong() > 0) {
            vo.setIdentificador(this.txtIdentificador.getLong());
        }
        vo.setKmInicial(txtKMInicial.getDouble());
        vo.setKmFinal(txtKMFinal.getDouble());
        // The total is recomputed here rather than read from the read-only field, so it always
        // matches the saved readings; for example 1350 − 1200.5 gives 149.5.
        vo.setTotalKM(txtKMFinal.getDouble() - txtKMInicial.getDouble());
        vo.setDataInicial(DateUtil.toTimestamp(txtDataHoraInicial.getCurrentDate()));
        vo.setDataFinal(DateUtil.toTimestamp(txtDataHoraIFinal.getCurrentDate()));
        vo.setContratoLocacao((ContratoLocacao) pnlFindContrato.getCurrentObject());
        vo.setPessoa((Pessoa) pnlPessoaMotorista.getCurrentObject());
        vo.setVeiculo((Veiculo) pnlVeiculo.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setObservacao(txtObservacao.getText());

        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAdicionaisContratoLocacao();
    }

    /**
     * Each search panel gets the DAO for the entity it looks up. Total km is made read-only
     * because it is derived from the two readings.
     */
    private void initFieds() {
        pnlFindContrato.setBaseDAO(DAOFactory.getInstance().getDAOContratoLocacaoCore());
        pnlPessoaMotorista.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlVeiculo.setBaseDAO(DAOFactory.getInstance().getDAOVeiculo());
        this.txtKmTotal.setReadOnly();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Resets the update timestamp along with the widgets the base class clears.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Both date fields start at the current time, so the end date is not before the start date
     * until the user changes one.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        this.txtDataHoraIFinal.setCurrentDate(new Date());
        this.txtDataHoraInicial.setCurrentDate(new Date());
    }

    /**
     * Reads currentObject as built by screenToCurrentObject. Checks run in order, and the first
     * one that fails shows its message and stops the save.
     */
    @Override
    public boolean isValidBeforeSave() {
        AdicionaisContratoLocacao vo = (AdicionaisContratoLocacao) currentObject;

        if (vo.getKmInicial() == null || vo.getKmInicial() <= 0) {
            DialogsHelper.showInfo("Informe o Km inicial com valor maior que 0!");
            return false;
        }

        if (vo.getKmFinal() == null || vo.getKmFinal() <= 0) {
            DialogsHelper.showInfo("Informe o Km final com valor maior que 0!");
            return false;
        }

        // Equal readings pass, because only an end reading smaller than the start is rejected; 100
        // and 100 is accepted with a total of 0.
        if (vo.getKmFinal() < vo.getKmInicial()) {
            DialogsHelper.showInfo("A quilometragem final deve ser maior que a inicial!");
            return false;
        }

        if (vo.getDataInicial() == null) {
            DialogsHelper.showInfo("Informe a data inicial!");
            return false;
        }

        if (vo.getDataFinal() == null) {
            DialogsHelper.showInfo("Informe a data final!");
            return false;
        }

        // before() is strict, so identical start and end times are accepted.
        if (vo.getDataFinal().before(vo.getDataInicial())) {
            DialogsHelper.showInfo("A data final deve ser maior que a data inicial!");
            return false;
        }

        return true;
    }

    /**
     * This panel receives find events from all three search panels, but objectFindChanged only
     * acts on the contract panel.
     */
    private void initListeners() {
        pnlFindContrato.addEntityChangedListener(this);
        pnlPessoaMotorista.addEntityChangedListener(this);
        pnlVeiculo.addEntityChangedListener(this);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * When a contract is chosen, the driver comes from its first representative. If there is none,
     * it comes from the client, and otherwise from the tomador. The vehicle comes from a contract
     * asset whose status is 1.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlFindContrato)) {
            ContratoLocacao contrato = (ContratoLocacao) pnlFindContrato.getCurrentObject();
            if (contrato != null) {

                Veiculo veiculo = null;

                if (contrato.getRepresentantesContrato() != null && !contrato.getRepresentantesContrato().isEmpty()) {
                    RepresentanteContratoComissao r = contrato.getRepresentantesContrato().get(0);
                    pnlPessoaMotorista.setAndShowCurrentObject(r.getRepresentante().getPessoa());

                } else if (contrato.getCliente() != null) {
                    pnlPessoaMotorista.setAndShowCurrentObject(contrato.getCliente().getPessoa());

                } else {
                    pnlPessoaMotorista.setAndShowCurrentObject(contrato.getTomador().getPessoa());
                }

                if (contrato.getItensContratoLocacao() != null && !contrato.getItensContratoLocacao().isEmpty()) {

                    // The break only leaves the inner loop, so when several items have an asset
                    // with status 1, the vehicle from the last such item is the one kept.
                    for (ItemContratoLocacao it : contrato.getItensContratoLocacao()) {

                        for (ContratoLocacaoBem clb : it.getContratoLocacaoBem()) {

                            if (clb.getStatusAtivo().shortValue() == 1) {
                                veiculo = clb.getAtivo().getVeiculo();
                                break;
                            }
                        }
                    }
                }

                // When no asset has status 1, veiculo is still null and that null is what the
                // vehicle panel receives.
                pnlVeiculo.setAndShowCurrentObject(veiculo);
            }
        }
    }

    /**
     * Computes end minus start, for example 500 − 320 = 180. A negative result is not blocked
     * here; isValidBeforeSave rejects it on save.
     */
    private void calcularKM() {
        txtKmTotal.setDouble(txtKMFinal.getDouble() - txtKMInicial.getDouble());
    }
}
