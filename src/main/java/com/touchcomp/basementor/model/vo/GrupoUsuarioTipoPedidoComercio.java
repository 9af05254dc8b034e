/*
 * Maps rows of GRUP_USUAR_TIPO_PEDID_COMER. Each row stores grupoUsuario as plain text, not as a
 * reference to another entity, alongside two Short codes, tipoOrcamento and tipoVenda. Only the
 * generated identificador decides equality, hashing and the toString text.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "GRUP_USUAR_TIPO_PEDID_COMER")
public class GrupoUsuarioTipoPedidoComercio implements InterfaceVO, Serializable {

    /**
     * One value per insert from GEN_GRUP_USUAR_TIPO_PEDID_COMER, and null before persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUP_USUAR_TIPO_PEDID_COMER")
    @SequenceGenerator(name = "GEN_GRUP_USUAR_TIPO_PEDID_COMER", sequenceName = "GEN_GRUP_USUAR_TIPO_PEDID_COMER", allocationSize = 1)
    @Column(name = "ID_GRUP_USUAR_TIPO_PEDID_COMER")
    private Long identificador;

    /**
     * Length 100 sets the column size in generated DDL. This class does not trim or check longer
     * values itself.
     */
    @Column(length = 100)
    private String grupoUsuario;

    /**
     * A boxed Short, so it may be null when unset, as may tipoVenda below.
     */
    private Short tipoOrcamento;

    private Short tipoVenda;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getGrupoUsuario() {
        return grupoUsuario;
    }

    public void setGrupoUsuario(String grupoUsuario) {
        this.grupoUsuario = grupoUsuario;
    }

    public Short getTipoOrcamento() {
        return tipoOrcamento;
    }

    public void setTipoOrcamento(Short tipoOrcamento) {
        this.tipoOrcamento = tipoOrcamento;
    }

    public Short getTipoVenda() {
        return tipoVenda;
    }

    public void setTipoVenda(Short tipoVenda) {
        this.tipoVenda = tipoVenda;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) are equal only to themselves. Saved ones match any instance
        // of this class with the same id.
        if (!(obj instanceof GrupoUsuarioTipoPedidoComercio) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoUsuarioTipoPedidoComercio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, or "null" before saving.
        return String.valueOf(identificador);
    }
}
