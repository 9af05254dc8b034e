/*
 * Maps one row of LAN_REGI_ECF_SECF_TABE_DINA, pairing a SecfTabelaDinamica entry with a parent
 * LancamentosRegistrosEcf. It is the owning side of the parent's itemParteB list, so the
 * back-reference set here is what stores the join. Equality and hashing use only the generated
 * key.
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
@Table(name = "LAN_REGI_ECF_SECF_TABE_DINA")
public class LancamentosRegistrosEcfSecfTabelaDinamica implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LAN_REGI_ECF_SECF_TABE_DINA")
    @SequenceGenerator(name = "GEN_LAN_REGI_ECF_SECF_TABE_DINA", sequenceName = "GEN_LAN_REGI_ECF_SECF_TABE_DINA", allocationSize = 1)
    @Column(name = "ID_LAN_REGI_ECF_SECF_TABE_DINA")
    private Long identificador;

    /**
     * Lazy reference to the dynamic-table entry, fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SECF_TABELA_DINAMICA")
    private SecfTabelaDinamica secfTabelaDinamica;

    /**
     * Holds the foreign key behind the parent's itemParteB list; an item added there but left with
     * this field null is saved without a parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTOS_REGISTROS_ECF")
    private LancamentosRegistrosEcf lancamentosRegistrosEcf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SecfTabelaDinamica getSecfTabelaDinamica() {
        return secfTabelaDinamica;
    }

    public void setSecfTabelaDinamica(SecfTabelaDinamica secfTabelaDinamica) {
        this.secfTabelaDinamica = secfTabelaDinamica;
    }

    public LancamentosRegistrosEcf getLancamentosRegistrosEcf() {
        return lancamentosRegistrosEcf;
    }

    public void setLancamentosRegistrosEcf(LancamentosRegistrosEcf lancamentosRegistrosEcf) {
        this.lancamentosRegistrosEcf = lancamentosRegistrosEcf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key makes the instance equal only to itself; otherwise keys are compared through
        // the other object's getter.
        if (!(obj instanceof LancamentosRegistrosEcfSecfTabelaDinamica) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentosRegistrosEcfSecfTabelaDinamica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while the key is null and changes once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for an unsaved row, else the key as text.
        return String.valueOf(identificador);
    }
}
