package shop;

public class HardwareRental {
}
