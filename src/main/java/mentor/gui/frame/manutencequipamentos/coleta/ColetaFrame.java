/*
 * Records a control point reading for an asset and places it in that asset's series of readings
 * for the chosen type. Choosing an asset, in the search panel or through setEquipamento, refills
 * the type combo with the asset's active types, and each type selection looks up the previous
 * reading through ServiceColetaImpl. That previous reading is held in coletaAnterior and shared by
 * the screen, by screenToCurrentObject, which links a new reading to it, numbers it and computes
 * its accumulated value, and by isValidBeforeSave, which requires a later date and a larger value.
 */
package mentor.gui.frame.manutencequipamentos.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.ativo.AtivoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Reading (coleta) of a control point of an asset: the asset, the control point type, date and
 * time and the value read. Each reading links to the previous one of the same asset and type; the
 * accumulated value grows by the difference between the two readings.
 */
public class ColetaFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private AtivoSearchFrame pnlAtivo;
    private ContatoComboBox cmbTipoPontoControle;
    private ContatoDateTimeTextField txtDataHoraColeta;
    private ContatoIntegerTextField txtValorColeta;
    private ContatoIntegerTextField txtValorAnterior;
    private ContatoIntegerTextField txtValorAcumulado;
    private ContatoTextField txtDescricao;
    /**
     * The reading this one follows, or null when there is none; reset by clearScreen, replaced by
     * every lookup and, for a loaded reading, by its stored link.
     */
    private Coleta coletaAnterior;

    public ColetaFrame() {
        initComponents();
        // Both a direct pick and a search result reload the type list from the chosen asset.
        pnlAtivo.addEntityChangedListener(new EntityChangedListener() {
            @Override
            public void objectChanged(Object change, Object source) {
                carregarTiposPontoControle((Equipamento) change);
            }

            @Override
            public void objectFindChanged(Object change, Object source) {
                carregarTiposPontoControle((Equipamento) change);
            }
        });
        cmbTipoPontoControle.addItemListener((ItemEvent e) -> {
            // Only the SELECTED half of a selection change triggers the lookup, so a change
            // queries the previous reading once rather than also on deselection.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                carregarColetaAnterior();
            }
        });
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        pnlAtivo = new AtivoSearchFrame();
        pnlAtivo.setBorder(javax.swing.BorderFactory.createTitledBorder("Ativo"));
        cmbTipoPontoControle = new ContatoComboBox();
        txtDataHoraColeta = new ContatoDateTimeTextField();
        txtValorColeta = new ContatoIntegerTextField();
        txtValorAnterior = new ContatoIntegerTextField();
        txtValorAnterior.setReadOnly();
        txtValorAcumulado = new ContatoIntegerTextField();
        txtValorAcumulado.setReadOnly();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0);
        addComponent(pnlAtivo, 2, 0);
        addField("Tipo Ponto de Controle", cmbTipoPontoControle, 3);
        addField("Data/Hora Coleta", txtDataHoraColeta, 5);
        // Previous and accumulated values are read-only: the first comes from the lookup, the
        // second is computed on save.
        addField("Valor da Coleta Anterior", txtValorAnterior, 7);
        addField("Valor da Coleta", txtValorColeta, 9);
        addField("Valor Acumulado", txtValorAcumulado, 11);
        addField("Descrição", txtDescricao, 13);
        // Set after addField so the description gets 400 pixels instead of the 200 that addField
        // gives every field.
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        // An empty label at row 15 takes all spare height, keeping the fields at the top.
        addComponent(new ContatoLabel(), 15, 1);
    }

    private void addField(String label, JComponent field, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, y, 0);
        field.setMinimumSize(new Dimension(200, 18));
        field.setPreferredSize(new Dimension(200, 18));
        addComponent(field, y + 1, 0);
    }

    private void addComponent(JComponent comp, int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    /**
     * Called by the equipment screen's link "Realizar Coleta": the new reading starts on that
     * asset.
     */
    public void setEquipamento(Equipamento equipamento) {
        pnlAtivo.setAndShowCurrentObject(equipamento);
        carregarTiposPontoControle(equipamento);
    }

    private void carregarTiposPontoControle(Equipamento equipamento) {
        List<TipoPontoControle> tipos = new ArrayList<>();
        // A null asset gives an empty list, which empties the combo.
        if (equipamento != null) {
            for (TipoPontoControleAtivo t : equipamento.getTipoPontoControleAtivo()) {
                // Only links whose active flag is exactly 1 count; a null flag or any other value
                // leaves the type out of the combo.
                if (t.getAtivo() != null && t.getAtivo().shortValue() == (short) 1) {
                    tipos.add(t.getTipoPontoControle());
                }
            }
        }
        cmbTipoPontoControle.setObjects(tipos);
        if (!tipos.isEmpty()) {
            cmbTipoPontoControle.setSelectedIndex(0);
        }
        // Called even after setSelectedIndex so that an empty list, where nothing gets selected,
        // still clears the previous reading and its value.
        carregarColetaAnterior();
    }

    private void carregarColetaAnterior() {
        coletaAnterior = null;
        Equipamento ativo = (Equipamento) pnlAtivo.getCurrentObject();
        TipoPontoControle tipo = (TipoPontoControle) cmbTipoPontoControle.getSelectedItem();
        // Without both an asset and a type there is no previous reading, and the previous value
        // field is cleared.
        if (ativo != null && tipo != null) {
            coletaAnterior = Context.get(ServiceColetaImpl.class).findColetaAnterior(ativo, tipo);
        }
        txtValorAnterior.setInteger(coletaAnterior != null ? coletaAnterior.getValorColeta() : null);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Coleta vo = (Coleta) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlAtivo.setAndShowCurrentObject(vo.getAtivo());
            List tipos = new ArrayList();
            tipos.add(vo.getTipoPontoControle());
            // The combo holds just the stored type, so a loaded reading shows its type even if the
            // asset no longer has it active.
            cmbTipoPontoControle.setObjects(tipos);
            cmbTipoPontoControle.setSelectedItem(vo.getTipoPontoControle());
            txtDataHoraColeta.setCurrentDate(vo.getDataHoraColeta());
            // Set after the combo is filled, so the stored link overrides any lookup that the
            // combo's selection listener ran.
            coletaAnterior = vo.getColetaAnterior();
            txtValorAnterior.setInteger(coletaAnterior != null ? coletaAnterior.getValorColeta() : null);
            txtValorColeta.setInteger(vo.getValorColeta());
            txtValorAcumulado.setInteger(vo.getValorAcumulado());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        Coleta vo = currentObject instanceof Coleta ? (Coleta) currentObject : new Coleta();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo((Equipamento) pnlAtivo.getCurrentObject());
        vo.setTipoPontoControle((TipoPontoControle) cmbTipoPontoControle.getSelectedItem());
        vo.setDataHoraColeta(txtDataHoraColeta.getCurrentDate());
        vo.setValorColeta(txtValorColeta.getInteger());
        vo.setDescricao(txtDescricao.getText());
        // Link, number and accumulated value are set only for a new reading; saving an edit keeps
        // them as first computed, even if the value changed.
        if (vo.getIdentificador() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
            vo.setColetaAnterior(coletaAnterior);
            // Numbering continues the previous reading, so 7 becomes 8; with no previous reading,
            // or one without a number, the series starts at 1.
            vo.setNumeroColeta(coletaAnterior != null && coletaAnterior.getNumeroColeta() != null ? coletaAnterior.getNumeroColeta() + 1 : 1);
            if (vo.getValorColeta() != null) {
                int acumuladoAnterior = coletaAnterior != null && coletaAnterior.getValorAcumulado() != null ? coletaAnterior.getValorAcumulado() : 0;
                int valorAnterior = coletaAnterior != null && coletaAnterior.getValorColeta() != null ? coletaAnterior.getValorColeta() : 0;
                // Accumulated value adds the rise since the previous reading: previous value 1200
                // and accumulated 5000, new value 1350, gives 5000 + 1350 - 1200 = 5150. A first
                // reading accumulates just its own value, and a missing value leaves the
                // accumulated value unset.
                vo.setValorAcumulado(coletaAnterior != null ? acumuladoAnterior + vo.getValorColeta() - valorAnterior : vo.getValorColeta());
            }
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOColeta();
    }

    @Override
    public void getFirstFocus() {
        txtValorColeta.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        coletaAnterior = null;
        // Clearing also empties the type combo and forgets the previous reading, so a leftover
        // link cannot reach the next new reading.
        cmbTipoPontoControle.clearData();
        // New readings default to the current date and time.
        txtDataHoraColeta.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        Coleta vo = (Coleta) currentObject;
        if (!TextValidation.validateRequired(vo.getAtivo())) {
            DialogsHelper.showError("Informe o Ativo!");
            pnlAtivo.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getTipoPontoControle())) {
            DialogsHelper.showError("O Ativo não possui Tipo de Ponto de Controle ativo!");
            cmbTipoPontoControle.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataHoraColeta())) {
            DialogsHelper.showError("Informe a Data/Hora da Coleta!");
            txtDataHoraColeta.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getValorColeta())) {
            DialogsHelper.showError("Informe o Valor da Coleta!");
            txtValorColeta.requestFocus();
            return false;
        }
        // For an edited reading this is the stored link, not a fresh lookup.
        Coleta anterior = vo.getColetaAnterior();
        // before() is strict, so a reading at exactly the previous reading's date and time is
        // rejected too.
        if (anterior != null && anterior.getDataHoraColeta() != null && !anterior.getDataHoraColeta().before(vo.getDataHoraColeta())) {
            DialogsHelper.showError("O data da coleta não pode ser igual ou anterior a da coleta anterior.");
            txtDataHoraColeta.requestFocus();
            return false;
        }
        // Unboxing the new value is safe here because the required check above returned on null;
        // equal values are rejected as well.
        if (anterior != null && anterior.getValorColeta() != null && anterior.getValorColeta() >= vo.getValorColeta()) {
            DialogsHelper.showError("O valor da coleta não pode ser igual ou menor a da coleta anterior.");
            txtValorColeta.requestFocus();
            return false;
        }
        return true;
    }
}
