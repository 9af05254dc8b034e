/*
 * Builds an unsaved default billing unit for a client, filled from the client itself.
 */
package com.touchcomp.basementorservice.components.cliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import org.springframework.stereotype.Component;

@Component
public class CompCliente {

    /** The client's default billing unit: the client's own person. */
    public UnidadeFatCliente criarUnidadeFatPadrao(Cliente cliente) {
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(cliente);
        // A null client throws here; a client without a person gives a unit without one.
        u.setPessoa(cliente.getPessoa());
        u.setUnidadeFatPadrao((short) 1);
        return u;
    }
}
