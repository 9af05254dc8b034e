package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Column layout for cell material data with twelve columns.
 */
public class AnalPrecoVendaPRDadosCelMatColumn
    extends StandardColumnModel {

  public AnalPrecoVendaPRDadosCelMatColumn() {
      // One editor with six decimals and one with four are each shared across several columns.
      ContatoDoubleTextField c = new ContatoDoubleTextField(6);
      ContatoDoubleTextField d = new ContatoDoubleTextField(4);
      
    addColumn(criaColuna(0, 10, true, "Produto"));
    // Stock and quantity get their own six-decimal editors rather than the shared one.
    addColumn(criaColuna(1, 10, true, "Estoque", new ContatoDoubleTextField(6)));
    addColumn(criaColuna(2, 10, true, "Quantidade", new ContatoDoubleTextField(6)));
    addColumn(criaColuna(3, 10, true, "Comprimento", d));   // Traz valor de 4 casas
    addColumn(criaColuna(4, 10, true, "Altura",d));  // Traz valor de 4 casas
    addColumn(criaColuna(5, 10, true, "Largura", d )); // Traz valor de 4 casas
    addColumn(criaColuna(6, 10, true, "Volume", d ));  // Traz valor de 4 casas
    // Reference quantity shares the six-decimal editor.
    addColumn(criaColuna(7, 10, true, "Quantidade Ref", c ));
    addColumn(criaColuna(8, 10, true, "Peso Bruto", d ));  // Traz valor de 4 casas
    addColumn(criaColuna(9, 10, true, "Peso Liq.", d ));   // Traz valor de 4 casas
    // These last two columns are created without a custom editor.
    addColumn(criaColuna(10, 10, true, "Prod. Própria"));
    addColumn(criaColuna(11, 10, true, "Converter"));
  }
}
