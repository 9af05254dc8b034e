/*
 * Edits a tax allocation record of the logged company on a one-column grid-bag form. On each call,
 * screenToCurrentObject builds a new record from the fields, stamps it with the logged company and
 * upper-cases the description. isValidBeforeSave then requires a code and a description. Records
 * are read and written through the DAO returned by getDAO.
 */
package mentor.gui.frame.rh.cadastrolotacaotributaria;

import com.touchcomp.basementor.model.vo.EsocCadastroLotacaoTributaria;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Tax allocations of the company (eSocial S-1020 table): code, description, FPAS and the code of
 * the other entities (terceiros).
 */
public class CadastroLotacaoTributariaFrame extends BasePanel {

    public CadastroLotacaoTributariaFrame() {
        initComponents();
    }

    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblFpas = new ContatoLabel();
        txtFpas = new ContatoTextField();
        lblCodigoTerceiros = new ContatoLabel();
        txtCodigoTerceiros = new ContatoTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        // The third argument of constraints is the top inset. Labels after the first get 5, and
        // fields get 0 so they sit right under their label.
        add(lblIdentificador, constraints(0, 0, 0));
        // The identifier is shown but never typed. screenToCurrentObject copies it back only when
        // it is positive.
        txtIdentificador.setReadOnly();
        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        add(txtIdentificador, constraints(0, 1, 0));

        lblCodigo.setText("Código");
        add(lblCodigo, constraints(0, 2, 5));
        txtCodigo.setColumns(15);
        add(txtCodigo, constraints(0, 3, 0));

        lblDescricao.setText("Descrição");
        add(lblDescricao, constraints(0, 4, 5));
        txtDescricao.setColumns(40);
        add(txtDescricao, constraints(0, 5, 0));

        lblFpas.setText("FPAS");
        add(lblFpas, constraints(0, 6, 5));
        txtFpas.setColumns(5);
        add(txtFpas, constraints(0, 7, 0));

        lblCodigoTerceiros.setText("Código Terceiros");
        add(lblCodigoTerceiros, constraints(0, 8, 5));
        txtCodigoTerceiros.setColumns(6);
        // Only the last field takes extra space, which keeps the whole form packed at the top
        // left.
        GridBagConstraints gridBagConstraints = constraints(0, 9, 0);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(txtCodigoTerceiros, gridBagConstraints);
    }

    /**
     * No gridwidth is set, so every cell spans a single column.
     */
    private GridBagConstraints constraints(int x, int y, int top) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(top, 5, 0, 0);
        return gridBagConstraints;
    }

    @Override
    public void currentObjectToScreen() {
        // With no record loaded the fields keep whatever they show.
        if (currentObject != null) {
            EsocCadastroLotacaoTributaria vo = (EsocCadastroLotacaoTributaria) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
            txtFpas.setText(vo.getFpas());
            txtCodigoTerceiros.setText(vo.getCodigoTerceiros());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call, so values of the loaded record that the form does
        // not hold are not carried over.
        EsocCadastroLotacaoTributaria vo = new EsocCadastroLotacaoTributaria();
        // Set only when positive, so an empty or zero field leaves the new record without an
        // identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setCodigo(txtCodigo.getText());
        // Upper-cased with the default locale. A null text stays null.
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setFpas(txtFpas.getText());
        vo.setCodigoTerceiros(txtCodigoTerceiros.getText());
        // The company always comes from the logged session, never from the loaded record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEsocCadastroTipoLotacao();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        EsocCadastroLotacaoTributaria vo = (EsocCadastroLotacaoTributaria) currentObject;
        // Expects screenToCurrentObject to have run, since currentObject is cast and read without
        // a null check. Only the code and the description are required; FPAS and the terceiros
        // code may stay empty.
        if (!TextValidation.validateRequired(vo.getCodigo())) {
            DialogsHelper.showError("Primeiro, informe o código da lotação.");
            txtCodigo.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Primeiro, informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigoTerceiros;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblFpas;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtCodigoTerceiros;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtFpas;
    private IdentificadorTextField txtIdentificador;
}
