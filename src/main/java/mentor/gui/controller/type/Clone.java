package mentor.gui.controller.type;

import mentorcore.exceptions.ExceptionService;

/**
 *
 * Interface para implementação dos metodos que realizam operação de clone
 * no controller.
 */
public interface Clone {

    /**
     * Returns a copy built from the given object; failures surface as ExceptionService.
     */
    public Object clone(Object object) throws ExceptionService;
}
