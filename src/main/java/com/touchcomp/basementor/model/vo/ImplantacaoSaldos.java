/*
 * Maps IMPLANTACAO_SALDO rows, each with an entry/exit date, a registration timestamp, a lazily
 * loaded Empresa, free-text observation and a list of ItemImplantaSaldo children. The children own
 * the foreign key through their implantacaoSaldos field. Every persist, merge or remove of this
 * header cascades to them, and an item dropped from the list is deleted. Equality and hashing use
 * only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "IMPLANTACAO_SALDO")
public class ImplantacaoSaldos implements InterfaceVO, Serializable {

    /**
     * Key values come from GEN_IMPLANTACAO_SALDO, one per insert; native SQL must use the column
     * ID_IMPLANTA_SALDO, while JPQL uses the field name identificador.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_IMPLANTACAO_SALDO")
    @SequenceGenerator(name = "GEN_IMPLANTACAO_SALDO", sequenceName = "GEN_IMPLANTACAO_SALDO", allocationSize = 1)
    @Column(name = "ID_IMPLANTA_SALDO")
    private Long identificador;

    /**
     * Only the date part is stored, unlike dataCadastro, which keeps the time too.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    /**
     * An item added to this list must also point back through its own implantacaoSaldos field,
     * since only that side writes the foreign key.
     */
    @OneToMany(mappedBy = "implantacaoSaldos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemImplantaSaldo> itemImplantaSaldo = new ArrayList<>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Mapped as a large object, so no column length limit is set here.
     */
    @Lob
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public List<ItemImplantaSaldo> getItemImplantaSaldo() {
        return itemImplantaSaldo;
    }

    public void setItemImplantaSaldo(List<ItemImplantaSaldo> itemImplantaSaldo) {
        this.itemImplantaSaldo = itemImplantaSaldo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key only self-equality holds.
        if (!(obj instanceof ImplantacaoSaldos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ImplantacaoSaldos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
