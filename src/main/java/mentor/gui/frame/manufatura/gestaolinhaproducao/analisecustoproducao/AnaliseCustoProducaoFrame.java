package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao;

import com.touchcomp.basementor.model.vo.AnaliseCustoProd;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The production cost analysis (AnaliseCustoProd) of a period of the production line; the
 * individual report of the analysis (IndividualAnaliseCustoProdFrame) prints the one shown here.
 */
public class AnaliseCustoProducaoFrame extends BasePanel {

    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private IdentificadorTextField txtIdentificador;

    public AnaliseCustoProducaoFrame() {
        initComponents();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();

        setLayout(new GridBagLayout());
        add(label("Identificador"), c(0, 0, 0));
        add(txtIdentificador, c(0, 1, 0));
        add(label("Data Inicial"), c(0, 2, 0));
        add(label("Data Final"), c(1, 2, 0));
        add(txtDataInicial, c(0, 3, 0));
        GridBagConstraints last = c(1, 3, 1);
        last.weighty = 1.0;
        add(txtDataFinal, last);
    }

    private ContatoLabel label(String text) {
        ContatoLabel l = new ContatoLabel();
        l.setText(text);
        return l;
    }

    private GridBagConstraints c(int x, int y, double weightx) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = weightx;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        AnaliseCustoProd vo = (AnaliseCustoProd) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
        }
    }

    @Override
    public void screenToCurrentObject() {
        AnaliseCustoProd vo = new AnaliseCustoProd();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAnaliseCustoProd();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        AnaliseCustoProd vo = (AnaliseCustoProd) currentObject;
        if (!TextValidation.validateRequired(vo.getDataInicial())) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataFinal())) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (vo.getDataInicial().after(vo.getDataFinal())) {
            DialogsHelper.showError("A Data Inicial deve ser menor ou igual à Data Final.");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }
}
