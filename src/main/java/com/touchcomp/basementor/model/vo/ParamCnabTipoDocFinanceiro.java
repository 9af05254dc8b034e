/*
 * Maps PARAM_CNAB_TIPO_DOC_FINAN, a link row pairing a TipoDoc with a ParametrizacaoCnab through
 * two lazily loaded many-to-one keys. Rows are told apart only by their generated key, which
 * equals, hashCode and toString all read, not by the pair they link.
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
@Table(name = "PARAM_CNAB_TIPO_DOC_FINAN")
public class ParamCnabTipoDocFinanceiro implements InterfaceVO, Serializable {

    /**
     * One value of GEN_PARAM_CNAB_TIPO_DOC_FINAN per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CNAB_TIPO_DOC_FINAN")
    @SequenceGenerator(name = "GEN_PARAM_CNAB_TIPO_DOC_FINAN", sequenceName = "GEN_PARAM_CNAB_TIPO_DOC_FINAN", allocationSize = 1)
    @Column(name = "ID_PARAM_CNAB_TIPO_DOC_FINAN")
    private Long identificador;

    /**
     * Foreign key ID_TIPO_DOC, read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_DOC")
    private TipoDoc tipoDoc;

    /**
     * Foreign key ID_PARAMETRIZACAO_CNAB; being many-to-one, one ParametrizacaoCnab can have many
     * such rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PARAMETRIZACAO_CNAB")
    private ParametrizacaoCnab parametrizacaoCnab;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoDoc getTipoDoc() {
        return tipoDoc;
    }

    public void setTipoDoc(TipoDoc tipoDoc) {
        this.tipoDoc = tipoDoc;
    }

    public ParametrizacaoCnab getParametrizacaoCnab() {
        return parametrizacaoCnab;
    }

    public void setParametrizacaoCnab(ParametrizacaoCnab parametrizacaoCnab) {
        this.parametrizacaoCnab = parametrizacaoCnab;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A row with a null key equals only itself, even when another row links the same TipoDoc
        // and ParametrizacaoCnab.
        if (!(obj instanceof ParamCnabTipoDocFinanceiro) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamCnabTipoDocFinanceiro) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 before the key exists and changes once it is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the row is saved.
        return String.valueOf(identificador);
    }
}
