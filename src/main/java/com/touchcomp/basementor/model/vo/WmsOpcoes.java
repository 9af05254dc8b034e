/*
 * JPA entity holding warehouse options for a company: the company it belongs to and a mask text of
 * up to 100 characters. Equality, hashing and the string form all rest on the sequence-generated
 * id.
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
@Table(name = "WMS_OPCOES")
public class WmsOpcoes implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each new row draw one value from GEN_WMS_OPCOES.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_WMS_OPCOES")
    @SequenceGenerator(name = "GEN_WMS_OPCOES", sequenceName = "GEN_WMS_OPCOES", allocationSize = 1)
    @Column(name = "ID_WMS_OPCOES")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * length 100 sets the column size used when the schema is generated. The setter itself checks
     * nothing.
     */
    @Column(length = 100)
    private String mascara;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getMascara() {
        return mascara;
    }

    public void setMascara(String mascara) {
        this.mascara = mascara;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved option (null id) equals only itself.
        if (!(obj instanceof WmsOpcoes) || identificador == null) {
            return false;
        }
        return identificador.equals(((WmsOpcoes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" for an unsaved row, because String.valueOf prints a null
        // reference that way.
        return String.valueOf(identificador);
    }
}
