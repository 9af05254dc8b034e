/*
 * Maps a row of OPCOES_RELAC_TRANSPORTE with one Integer setting and a lazily loaded ServidorEmail
 * reference declared after the methods. Identity, hash and text form rest on the generated id
 * alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCOES_RELAC_TRANSPORTE")
public class OpcoesRelacTransporte implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one sequence value is drawn for each new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_RELAC_TRANSPORTE")
    @SequenceGenerator(name = "GEN_OPCOES_RELAC_TRANSPORTE", sequenceName = "GEN_OPCOES_RELAC_TRANSPORTE", allocationSize = 1)
    @Column(name = "ID_OPCOES_RELAC_TRANSPORTE")
    private Long identificador;

    /**
     * A nullable Integer column by default mapping; null means unset, and the class defines no
     * values.
     */
    private Integer excluirXmlSistema;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getExcluirXmlSistema() {
        return excluirXmlSistema;
    }

    public void setExcluirXmlSistema(Integer excluirXmlSistema) {
        this.excluirXmlSistema = excluirXmlSistema;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for any object when this id is null, so new rows never match one another.
        if (!(obj instanceof OpcoesRelacTransporte) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesRelacTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 until an id exists, then tracks the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" for an unsaved row.
        return String.valueOf(identificador);
    }

    /**
     * The ServidorEmail row is fetched only when first read; the foreign key lives in
     * ID_SERVIDOR_EMAIL.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_EMAIL")
    private ServidorEmail servidorEmail;

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }
}
