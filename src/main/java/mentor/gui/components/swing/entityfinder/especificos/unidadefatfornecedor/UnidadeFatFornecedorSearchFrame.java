/*
 * Builds the UnidadeFatFornecedor search field from the finder that resolves supplier ids, the
 * screen formatter and the check that refuses inactive suppliers.
 */
package mentor.gui.components.swing.entityfinder.especificos.unidadefatfornecedor;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;

public class UnidadeFatFornecedorSearchFrame extends SearchEntityFrame {

    public UnidadeFatFornecedorSearchFrame() {
        setDefaultFormatterFactory(null);
        setFinderEntity(new UnidadeFatFornecedorFinderEntityImp());
        setObjectToScreen(new UnidadeFatFornecedorToScreenImp());
        setValidadeEntity(new UnidadeFatFornecedorValidateEntityImp());
    }
}
