/*
 * Edits one TipoHoraRelTouch record through a form with an identifier, a description, a default
 * flag and one of three hour kinds chosen with grouped radio buttons. currentObjectToScreen copies
 * the record held in currentObject into the widgets. screenToCurrentObject builds a new record
 * from the widgets and puts it in currentObject. getDAO supplies the data-access object the base
 * panel uses to persist it. The hour kind is stored as the value of an EnumConstTipoHoraRelTouch
 * constant, so both mapping methods must use the same three constants in the same way.
 */
package mentor.gui.frame.controleinterno.tipohorareltouch;

import com.touchcomp.basementor.constants.enums.touch.EnumConstTipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.TipoHoraRelTouch;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class TipoHoraRelTouchFrame extends BasePanel {
    
    
    /**
     * Only builds the widgets; nothing is shown until the base panel calls currentObjectToScreen.
     */
    public TipoHoraRelTouchFrame() {
        initComponents();
    }
    
    /**
     * Grid rows: the identifier label is at row 0, with the identifier field in row 1 and the
     * default check box beside it in column 2. The description label is at row 2 and the
     * description field at row 3, spanning 6 columns. The radio panel is at row 5, spanning 15
     * columns, and its weights make it take the spare space.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
      java.awt.GridBagConstraints gridBagConstraints;

      contatoLabel1 = new ContatoLabel();
      contatoLabel2 = new ContatoLabel();
      txtDescricao = new ContatoTextField();
      contatoPanel1 = new ContatoPanel();
      rdbHoraProdutiva = new ContatoRadioButton();
      rdbHoraPArada = new ContatoRadioButton();
      rdbOutros = new ContatoRadioButton();
      txtIdentificador = new IdentificadorTextField();
      chcPadrao = new ContatoCheckBox();

      setLayout(new java.awt.GridBagLayout());

      contatoLabel1.setText("Identificador");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
      add(contatoLabel1, gridBagConstraints);

      contatoLabel2.setText("Descrição");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
      add(contatoLabel2, gridBagConstraints);

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.gridwidth = 6;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
      add(txtDescricao, gridBagConstraints);

      rdbHoraProdutiva.setText("Hora Produtiva");
      contatoPanel1.add(rdbHoraProdutiva, new java.awt.GridBagConstraints());

      rdbHoraPArada.setText("Hora Parada");
      contatoPanel1.add(rdbHoraPArada, new java.awt.GridBagConstraints());

      rdbOutros.setText("Outros");
      contatoPanel1.add(rdbOutros, new java.awt.GridBagConstraints());

      // The group is a local variable, but it stays attached to the buttons and keeps at most one
      // of the three selected. It starts with none selected.
      javax.swing.ButtonGroup grupoTipoHora = new javax.swing.ButtonGroup();
      grupoTipoHora.add(rdbHoraProdutiva);
      grupoTipoHora.add(rdbHoraPArada);
      grupoTipoHora.add(rdbOutros);

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.gridwidth = 15;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.weightx = 0.1;
      gridBagConstraints.weighty = 0.1;
      gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
      add(contatoPanel1, gridBagConstraints);

      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
      add(txtIdentificador, gridBagConstraints);

      chcPadrao.setText("Padrão");
      gridBagConstraints = new java.awt.GridBagConstraints();
      gridBagConstraints.gridx = 2;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
      gridBagConstraints.insets = new java.awt.Insets(0, 13, 0, 0);
      add(chcPadrao, gridBagConstraints);
   }//GEN-END:initComponents
    
    @Override
    public void currentObjectToScreen() {
        // When currentObject is null, nothing is touched and the widgets keep whatever they showed
        // before.
        TipoHoraRelTouch vo = (TipoHoraRelTouch) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            chcPadrao.setSelectedFlag(vo.getPadrao());
            // If the stored kind matches none of the three constants, no radio is set and the
            // group keeps the previous record's selection.
            if (vo.getTipoHora() == EnumConstTipoHoraRelTouch.TIPO_HORA_PRODUTIVA.getValue()) {
                rdbHoraProdutiva.setSelected(true);
            } else if (vo.getTipoHora() == EnumConstTipoHoraRelTouch.TIPO_HORA_PARADA.getValue()) {
                rdbHoraPArada.setSelected(true);
            } else if (vo.getTipoHora() == EnumConstTipoHoraRelTouch.TIPO_HORA_OUTROS.getValue()) {
                rdbOutros.setSelected(true);
            }
        }
    }
    
    @Override
    public void screenToCurrentObject() {
        // A new object is built instead of updating currentObject, so only the identifier,
        // description, flag and kind read from the screen are set on it.
        TipoHoraRelTouch vo = new TipoHoraRelTouch();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDescricao(txtDescricao.getText());
        vo.setPadrao(chcPadrao.isSelectedFlag());
        if (rdbHoraProdutiva.isSelected()) {
            vo.setTipoHora(EnumConstTipoHoraRelTouch.TIPO_HORA_PRODUTIVA.getValue());
        } else if (rdbHoraPArada.isSelected()) {
            vo.setTipoHora(EnumConstTipoHoraRelTouch.TIPO_HORA_PARADA.getValue());
        }else{
            vo.setTipoHora(EnumConstTipoHoraRelTouch.TIPO_HORA_OUTROS.getValue());
        }        
        currentObject = vo;
    }
    
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTipoHoraRelTouch();
    }
    
    @Override
    public void getFirstFocus() {
        // The description gets the initial focus, not the identifier field.
        txtDescricao.requestFocus();
    }
    private ContatoCheckBox chcPadrao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoRadioButton rdbHoraPArada;
    private ContatoRadioButton rdbHoraProdutiva;
    private ContatoRadioButton rdbOutros;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    
}
