/*
 * Edits one SecfParticipacaoExteriorResultado record by copying six amount fields from the object
 * to the screen and back. The identifier is shown read-only and is never written back. The panel
 * holds a reference to its owning SecfRegistroX340Frame, set through the setter, and saves through
 * the DAO the core factory returns for the value class. Each label sits directly above its field
 * in one left-aligned column, with the toolbar at the top.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfParticipacaoExteriorResultado;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Registro X350 of an X340 foreign participation (sub-resource of SecfRegistroX340Frame): the
 * period result of the participation, from net revenue to net profit, in reais.
 */
public class SecfRegistroX350Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Owning X340 panel. It stays null until setSecfRegistroX340Frame is called, and only the
     * getter reads it in this class.
     */
    private SecfRegistroX340Frame secfRegistroX340Frame;
    private ContatoToolbarItens toolbarItens;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValorReceitaLiquida;
    private ContatoDoubleTextField txtValorCustos;
    private ContatoDoubleTextField txtValorLucroBruto;
    private ContatoDoubleTextField txtValorLucroLiquidoAntesIR;
    private ContatoDoubleTextField txtValorImpostoDevido;
    private ContatoDoubleTextField txtValorLucroLiquido;

    public SecfRegistroX350Frame() {
        // initComponents must run first because it creates toolbarItens; calling setBasePanel
        // earlier would dereference a null field.
        initComponents();
        toolbarItens.setBasePanel(this);
    }

    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        txtIdentificador = new IdentificadorTextField();
        // Read-only because screenToCurrentObject never copies it back, so the object keeps the
        // identifier it was loaded with.
        txtIdentificador.setReadOnly();
        txtValorReceitaLiquida = new ContatoDoubleTextField();
        txtValorCustos = new ContatoDoubleTextField();
        txtValorLucroBruto = new ContatoDoubleTextField();
        txtValorLucroLiquidoAntesIR = new ContatoDoubleTextField();
        txtValorImpostoDevido = new ContatoDoubleTextField();
        txtValorLucroLiquido = new ContatoDoubleTextField();

        // Grid rows: the toolbar uses row 0, and addField(…, y) uses rows y*2 and y*2+1. Starting
        // y at 1 therefore begins the fields at row 2, and the last field (y = 7) takes rows 14
        // and 15.
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        addField("Identificador", txtIdentificador, 1);
        addField("Receita Líquida", txtValorReceitaLiquida, 2);
        addField("Custos", txtValorCustos, 3);
        addField("Lucro Bruto", txtValorLucroBruto, 4);
        addField("Lucro Líquido antes do IR", txtValorLucroLiquidoAntesIR, 5);
        addField("Imposto Devido", txtValorImpostoDevido, 6);
        addField("Lucro Líquido", txtValorLucroLiquido, 7);
        c = new GridBagConstraints();
        c.gridx = 0;
        // The empty filler label sits at row 16, just past the last field row 15. Its weights of
        // 1.0 absorb all spare space, so the fields stay packed at the top-left. If fields are
        // added, this row must stay above the new last row.
        c.gridy = 16;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(new ContatoLabel(), c);
    }

    /**
     * Adds a caption and its field as two stacked cells in column 0. The label gets a 3-pixel top
     * gap so consecutive pairs are separated.
     */
    private void addField(String label, JComponent field, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        // Minimum and preferred are both set to 120x18 because GridBagLayout drops to the minimum
        // size when space is short. This keeps the field from collapsing.
        field.setMinimumSize(new Dimension(120, 18));
        field.setPreferredSize(new Dimension(120, 18));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y * 2 + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left untouched.
        if (currentObject != null) {
            // The cast assumes the list handed to this panel holds only
            // SecfParticipacaoExteriorResultado; any other type throws ClassCastException here.
            SecfParticipacaoExteriorResultado vo = (SecfParticipacaoExteriorResultado) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtValorReceitaLiquida.setDouble(vo.getValorReceitaLiquida());
            txtValorCustos.setDouble(vo.getValorCustos());
            txtValorLucroBruto.setDouble(vo.getValorLucroBruto());
            txtValorLucroLiquidoAntesIR.setDouble(vo.getValorLucroLiquidoAntesIR());
            txtValorImpostoDevido.setDouble(vo.getValorImpostoDevido());
            txtValorLucroLiquido.setDouble(vo.getValorLucroLiquido());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // The current object is reused when it has the right type, so its identifier and fields
        // not on screen survive the edit. A null or foreign object gives a fresh instance instead.
        SecfParticipacaoExteriorResultado vo = currentObject instanceof SecfParticipacaoExteriorResultado ? (SecfParticipacaoExteriorResultado) currentObject : new SecfParticipacaoExteriorResultado();
        vo.setValorReceitaLiquida(txtValorReceitaLiquida.getDouble());
        vo.setValorCustos(txtValorCustos.getDouble());
        vo.setValorLucroBruto(txtValorLucroBruto.getDouble());
        vo.setValorLucroLiquidoAntesIR(txtValorLucroLiquidoAntesIR.getDouble());
        vo.setValorImpostoDevido(txtValorImpostoDevido.getDouble());
        vo.setValorLucroLiquido(txtValorLucroLiquido.getDouble());
        // Stores the edited instance back so a newly created object becomes the current one.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(SecfParticipacaoExteriorResultado.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the first editable field, since the identifier above it is read-only.
        txtValorReceitaLiquida.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public SecfRegistroX340Frame getSecfRegistroX340Frame() {
        return secfRegistroX340Frame;
    }

    public void setSecfRegistroX340Frame(SecfRegistroX340Frame secfRegistroX340Frame) {
        this.secfRegistroX340Frame = secfRegistroX340Frame;
    }
}
